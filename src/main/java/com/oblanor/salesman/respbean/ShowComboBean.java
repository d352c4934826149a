/*
 * Mutable holder for one combo record and its log entries. The outer class carries ids, counts,
 * status codes, text and long Dateline values. The nested LogListBean carries one log entry with
 * its own id, parentId, logType and Dateline values. Setters assign directly without checks, so
 * every field keeps the Java default (0 or null) until set, and logList is shared by reference
 * with whoever set it. Neither class overrides equals or hashCode, so two beans with the same
 * values still compare unequal.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class ShowComboBean {

    private int id;
    private long createDateline;
    private String comboName;
    /**
     * Int, so adding prices in int can wrap: 1,500,000,000 plus 1,500,000,000 gives
     * -1,294,967,296, and totals should be summed in long.
     */
    private int price;
    private int comboOrderCount;
    private int comboStatus;
    private int operatorId;
    private String comboDesc;
    private String comboRule;
    private int comboChangeCount;
    /**
     * maxCreateDateline and minCreateDateline are independent fields; nothing here checks that min
     * is not greater than max, or relates either to createDateline.
     */
    private long maxCreateDateline;
    private long minCreateDateline;
    private String userName;
    private int leftPushCount;
    private int leftChangeOrderCount;
    /**
     * cityData is a single String; this class does no parsing of it, so any structure inside it is
     * up to the code reading it.
     */
    private String cityData;
    private int needPurchase;
    /**
     * isTimeOut, needPurchase and comboStatus are ints rather than booleans, and an unset value
     * reads as 0 just like an explicit 0.
     */
    private int isTimeOut;
    /**
     * Null, not empty, until setLogList runs, so iterating getLogList() on a fresh bean throws
     * NullPointerException.
     */
    private List<LogListBean> logList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateDateline() {
        return createDateline;
    }

    public void setCreateDateline(long createDateline) {
        this.createDateline = createDateline;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getComboOrderCount() {
        return comboOrderCount;
    }

    public void setComboOrderCount(int comboOrderCount) {
        this.comboOrderCount = comboOrderCount;
    }

    public int getComboStatus() {
        return comboStatus;
    }

    public void setComboStatus(int comboStatus) {
        this.comboStatus = comboStatus;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getComboDesc() {
        return comboDesc;
    }

    public void setComboDesc(String comboDesc) {
        this.comboDesc = comboDesc;
    }

    public String getComboRule() {
        return comboRule;
    }

    public void setComboRule(String comboRule) {
        this.comboRule = comboRule;
    }

    public int getComboChangeCount() {
        return comboChangeCount;
    }

    public void setComboChangeCount(int comboChangeCount) {
        this.comboChangeCount = comboChangeCount;
    }

    public long getMaxCreateDateline() {
        return maxCreateDateline;
    }

    public void setMaxCreateDateline(long maxCreateDateline) {
        this.maxCreateDateline = maxCreateDateline;
    }

    public long getMinCreateDateline() {
        return minCreateDateline;
    }

    public void setMinCreateDateline(long minCreateDateline) {
        this.minCreateDateline = minCreateDateline;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLeftPushCount() {
        return leftPushCount;
    }

    public void setLeftPushCount(int leftPushCount) {
        this.leftPushCount = leftPushCount;
    }

    public int getLeftChangeOrderCount() {
        return leftChangeOrderCount;
    }

    public void setLeftChangeOrderCount(int leftChangeOrderCount) {
        this.leftChangeOrderCount = leftChangeOrderCount;
    }

    public String getCityData() {
        return cityData;
    }

    public void setCityData(String cityData) {
        this.cityData = cityData;
    }

    public int getNeedPurchase() {
        return needPurchase;
    }

    public void setNeedPurchase(int needPurchase) {
        this.needPurchase = needPurchase;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    /**
     * Keeps the caller's list itself, not a copy; later changes to that list show through
     * getLogList.
     */
    public void setLogList(List<LogListBean> logList) {
        this.logList = logList;
    }

    /**
     * Static nested, so instances exist without any ShowComboBean; its id, operatorId, userName
     * and Dateline fields are separate from the outer fields of the same name.
     */
    public static class LogListBean {

        private int id;
        private long createDateline;
        private int operatorId;
        private String remark;
        private String operatorContext;
        private int logType;
        /**
         * parentId defaults to 0, so an entry whose parentId was never set looks the same as one
         * that names 0.
         */
        private int parentId;
        private long maxCreateDateline;
        private long minCreateDateline;
        private String userName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateDateline() {
            return createDateline;
        }

        public void setCreateDateline(long createDateline) {
            this.createDateline = createDateline;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOperatorContext() {
            return operatorContext;
        }

        public void setOperatorContext(String operatorContext) {
            this.operatorContext = operatorContext;
        }

        public int getLogType() {
            return logType;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public long getMaxCreateDateline() {
            return maxCreateDateline;
        }

        public void setMaxCreateDateline(long maxCreateDateline) {
            this.maxCreateDateline = maxCreateDateline;
        }

        public long getMinCreateDateline() {
            return minCreateDateline;
        }

        public void setMinCreateDateline(long minCreateDateline) {
            this.minCreateDateline = minCreateDateline;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
