/*
 * Mutable holder for a user's VIP figures (deposits, daily counts and amounts, order count, name)
 * plus a list of VipGradesBean entries. Each entry describes one grade with ratios, amounts, codes
 * and long Dateline values. All setters assign directly, so the grade list is shared by reference
 * and is null until set. Nothing checks that the values agree with one another.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class UserVipDetailBean {

    /**
     * currentDeposit and shouldDeposit are doubles, so comparing them with == can fail on
     * rounding: 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double currentDeposit;
    private int dayAccept;
    /**
     * This dayAmount is distinct from VipGradesBean.dayAmount; the class never copies one into the
     * other.
     */
    private int dayAmount;
    private int hasAccepted;
    private double shouldDeposit;
    private String vipName;
    private int vipOrderCount;
    /**
     * Null, not empty, until setVipGrades runs; the getter returns that same list.
     */
    private List<VipGradesBean> vipGrades;

    public double getCurrentDeposit() {
        return currentDeposit;
    }

    public void setCurrentDeposit(double currentDeposit) {
        this.currentDeposit = currentDeposit;
    }

    public int getDayAccept() {
        return dayAccept;
    }

    public void setDayAccept(int dayAccept) {
        this.dayAccept = dayAccept;
    }

    public int getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(int dayAmount) {
        this.dayAmount = dayAmount;
    }

    public int getHasAccepted() {
        return hasAccepted;
    }

    public void setHasAccepted(int hasAccepted) {
        this.hasAccepted = hasAccepted;
    }

    public double getShouldDeposit() {
        return shouldDeposit;
    }

    public void setShouldDeposit(double shouldDeposit) {
        this.shouldDeposit = shouldDeposit;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getVipOrderCount() {
        return vipOrderCount;
    }

    public void setVipOrderCount(int vipOrderCount) {
        this.vipOrderCount = vipOrderCount;
    }

    public List<VipGradesBean> getVipGrades() {
        return vipGrades;
    }

    public void setVipGrades(List<VipGradesBean> vipGrades) {
        this.vipGrades = vipGrades;
    }

    /**
     * Static nested, so grades can be created without an outer UserVipDetailBean; it does not
     * override equals, so duplicate grades remain distinct objects.
     */
    public static class VipGradesBean {

        private int calcAmount;
        private long createDateline;
        private int dayAmount;
        private int id;
        /**
         * gradeNum has the same int type as UserBaseInfoBean.gradeNum, but nothing here links the
         * two.
         */
        private int gradeNum;
        /**
         * minRatio and maxRatio are independent doubles; nothing enforces minRatio <= maxRatio or
         * any range.
         */
        private double maxRatio;
        private double minRatio;
        private long updateDateline;
        private String name;
        /**
         * isenable and type are int codes that default to 0 when unset.
         */
        private int isenable;
        private int type;

        public int getCalcAmount() {
            return calcAmount;
        }

        public void setCalcAmount(int calcAmount) {
            this.calcAmount = calcAmount;
        }

        public long getCreateDateline() {
            return createDateline;
        }

        public void setCreateDateline(long createDateline) {
            this.createDateline = createDateline;
        }

        public int getDayAmount() {
            return dayAmount;
        }

        public void setDayAmount(int dayAmount) {
            this.dayAmount = dayAmount;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsenable() {
            return isenable;
        }

        public void setIsenable(int isenable) {
            this.isenable = isenable;
        }

        public double getMaxRatio() {
            return maxRatio;
        }

        public void setMaxRatio(double maxRatio) {
            this.maxRatio = maxRatio;
        }

        public double getMinRatio() {
            return minRatio;
        }

        public void setMinRatio(double minRatio) {
            this.minRatio = minRatio;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUpdateDateline() {
            return updateDateline;
        }

        public void setUpdateDateline(long updateDateline) {
            this.updateDateline = updateDateline;
        }
    }
}
