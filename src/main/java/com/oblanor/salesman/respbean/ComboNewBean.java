/*
 * Carries a combo listing as top-level isPurchased and restCount values plus a list of ResultBean
 * entries. Each entry holds the per-combo fields that ComboBean keeps alongside those two.
 * ResultBean in turn nests its own LogListBean list, so the data runs three levels deep: outer
 * bean, combo results, log entries. None of these classes is Serializable and none computes
 * anything; the getters return exactly what the setters stored. Moving data between this shape and
 * ComboBean has to be done field by field, since the types are unrelated.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class ComboNewBean {

    /**
     * These two values apply to the whole response, not to each ResultBean; a ResultBean has no
     * isPurchased or restCount field of its own.
     */
    private int isPurchased;
    private int restCount;
    /**
     * Null until setResult is called, so callers must treat an empty list and an unset list as
     * different states.
     */
    private List<ResultBean> result;

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested and unrelated by type to ComboBean, even though it declares the same combo
     * fields apart from isPurchased and restCount. Because of that, one cannot be cast or assigned
     * to the other.
     */
    public static class ResultBean {

        /**
         * With no constructor, every field starts at its default value and is filled only through
         * setters.
         */
        private int id;
        private long createDateline;
        private String comboName;
        /**
         * An int, so it holds only whole numbers, unlike the double amount used in ComboOrderBean.
         */
        private int price;
        private int comboOrderCount;
        private int comboStatus;
        private int operatorId;
        private String comboDesc;
        private String comboRule;
        private int comboChangeCount;
        /**
         * The max and min longs are independent of createDateline and of each other; no ordering
         * between them is checked here.
         */
        private long maxCreateDateline;
        private long minCreateDateline;
        private String userName;
        private int leftPushCount;
        private int leftChangeOrderCount;
        /**
         * A single String; nothing here parses or checks its contents.
         */
        private String cityData;
        private int needPurchase;
        private int isTimeOut;
        /**
         * Its element type is this class's own LogListBean, not ComboBean.LogListBean. A log list
         * taken from a ComboBean therefore cannot be passed to setLogList without copying each
         * entry.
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

        /**
         * Returns the stored list itself, so adding to it changes this ResultBean's logs directly.
         */
        public List<LogListBean> getLogList() {
            return logList;
        }

        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Declares the same fields as ComboBean.LogListBean, but unlike that class it does not
         * implement Serializable.
         */
        public static class LogListBean {

            private int id;
            private long createDateline;
            private int operatorId;
            private String operatorContext;
            /**
             * logType and parentId are plain ints that default to 0, so an unset value cannot be
             * told apart from one set to 0.
             */
            private int logType;
            private int parentId;
            private long maxCreateDateline;
            private long minCreateDateline;
            private String remark;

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
}
