/*
 * Mutable holder for a countdown number, an index, a running time string and a list of
 * ScheduleTimeBean entries, each entry carrying a remark, a time string and an int status. Every
 * setter stores its argument as given, so the list and strings are shared by reference with the
 * caller and nothing is validated.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class SeckillTabTitleBean {
    private int countDownNum;
    /**
     * Nothing ties index to the size of scheduleTime: with 2 entries and index 3,
     * scheduleTime.get(index) throws IndexOutOfBoundsException, so callers must range-check it.
     * Defaults to 0 when never set.
     */
    private int index;
    private String runningSecKillTime;
    /**
     * Null until setScheduleTime runs; the getter returns that same list object, so edits made
     * through it change this bean.
     */
    private List<ScheduleTimeBean> scheduleTime;

    public int getCountDownNum() {
        return countDownNum;
    }

    public void setCountDownNum(int countDownNum) {
        this.countDownNum = countDownNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRunningSecKillTime() {
        return runningSecKillTime;
    }

    public void setRunningSecKillTime(String runningSecKillTime) {
        this.runningSecKillTime = runningSecKillTime;
    }

    public List<ScheduleTimeBean> getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(List<ScheduleTimeBean> scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public static class ScheduleTimeBean {
        private String remark;
        private String secKillTime;
        /**
         * Int with default 0, so an unset status cannot be told apart from an explicit 0.
         */
        private int status;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSecKillTime() {
            return secKillTime;
        }

        public void setSecKillTime(String secKillTime) {
            this.secKillTime = secKillTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
