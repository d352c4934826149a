/*
 * Describes one combo as a serializable record: counts and purchase flags as ints, descriptive
 * strings, time values stored as long, and a list of nested LogListBean entries. Each member is a
 * plain field with a getter and setter, with no validation or derived values. Any order of calls
 * works; unset primitives read 0, while unset strings and the list read null. Serialization walks
 * the whole object graph, so the nested type must also be Serializable, and the list object the
 * caller supplies must be serializable too.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed whole, nested LogListBean included.
 */
public class ComboBean implements Serializable{

    /**
     * Java derives this class's serialization id from its shape. Adding, removing or retyping a
     * field changes that id, and data serialized before the change then fails to deserialize.
     */
    private  int restCount;

    /**
     * Held as an int rather than a boolean, so the field carries whatever integer it was given;
     * nothing here limits it to 0 or 1.
     */
    private  int isPurchased;

    private String comboName;
    private int price;
    private int comboOrderCount;
    private int comboStatus;
    private int operatorId;
    private String comboDesc;
    private String comboRule;
    /**
     * The change and push counts are plain ints with no lower bound enforced, so a negative value
     * is stored as given.
     */
    private int comboChangeCount;
    private int leftPushCount;
    private int leftChangeOrderCount;
    /**
     * The max and min values are independent longs. Nothing here checks that max is not below min,
     * or relates either one to createDateline.
     */
    private long maxCreateDateline;
    private long minCreateDateline;
    private String userName;
    private long createDateline;
    private int needPurchase;
    private int id;
    private String cityData;
    /**
     * isTimeOut and needPurchase are ints set from outside; nothing here derives them from the
     * time fields.
     */
    private int isTimeOut;
    /**
     * Defaults to null, so callers must check for null before iterating it. setLogList stores the
     * given list by reference.
     */
    private List<LogListBean> logList;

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

    public void setLogList(List<LogListBean> logList) {
        this.logList = logList;
    }

    /**
     * Static, so it can be created and deserialized without an enclosing ComboBean instance. A
     * non-static inner class would also carry its outer instance into the serialized form.
     */
    public static class LogListBean implements Serializable {

        private int id;
        private long createDateline;
        private int operatorId;
        private String remark;
        private String operatorContext;
        private int logType;
        /**
         * Nothing here ties this to an id elsewhere; it holds whatever value was set.
         */
        private int parentId;
        /**
         * These are separate max and min longs, as in the outer class, each independent of
         * createDateline here.
         */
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
