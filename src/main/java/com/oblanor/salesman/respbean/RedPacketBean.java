/*
 * Holds one red-packet record for a user, together with the red-packet definition it refers to in
 * the nested RedBagBean. Each field is mutable through a plain getter and setter with no checks.
 * Numeric fields are primitives, so unset ones read 0, while redBag and the Object-typed fields
 * read null. Both classes are Serializable so the record and its nested bean can be written
 * together.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;

/**
 * Java serialization also writes the Object-typed fields, so any value stored in them must itself
 * be Serializable, or writing the bean fails with NotSerializableException.
 */
public class RedPacketBean implements Serializable{

    /**
     * A primitive int, so an id that was never set cannot be told apart from an id of 0.
     */
    private int id;
    //用户ID
    private int userId;
    //创建时间
    private long createDateline;
    //红包ID
    private int redBagId;
    //套餐ID
    private int combinationId;
    //是否使用
    private int status;
    //是否已经发送短信
    private int sendMsg;
    //使用截至时间
    private long validDateline;
    //查询最小创建时间
    private Object minCreateDateline;
    //查询最大创建时间
    private Object maxCreateDateline;
    //当前时间
    private long currentDateline;
    //红包实体类
    private RedBagBean redBag;
    /**
     * Typed as Object, like combinationType and searchMinAmount; their getters return Object, so
     * callers must cast to the expected type, and a wrong cast fails with ClassCastException at
     * run time.
     */
    private Object redBagNoList;
    private Object combinationType;
    private Object searchMinAmount;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreateDateline() {
        return createDateline;
    }

    public void setCreateDateline(long createDateline) {
        this.createDateline = createDateline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getValidDateline() {
        return validDateline;
    }

    public void setValidDateline(long validDateline) {
        this.validDateline = validDateline;
    }

    public int getRedBagId() {
        return redBagId;
    }

    public void setRedBagId(int redBagId) {
        this.redBagId = redBagId;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public int getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(int sendMsg) {
        this.sendMsg = sendMsg;
    }

    /**
     * Returns Object and may return null, unlike getCreateDateline, which returns a primitive long
     * that is 0 when unset.
     */
    public Object getMinCreateDateline() {
        return minCreateDateline;
    }

    public void setMinCreateDateline(Object minCreateDateline) {
        this.minCreateDateline = minCreateDateline;
    }

    public Object getMaxCreateDateline() {
        return maxCreateDateline;
    }

    public void setMaxCreateDateline(Object maxCreateDateline) {
        this.maxCreateDateline = maxCreateDateline;
    }

    /**
     * Returns null when no RedBagBean was set; the definition's fields are then read through the
     * nested bean's own getters.
     */
    public RedBagBean getRedBag() {
        return redBag;
    }

    public void setRedBag(RedBagBean redBag) {
        this.redBag = redBag;
    }

    public long getCurrentDateline() {
        return currentDateline;
    }

    public void setCurrentDateline(long currentDateline) {
        this.currentDateline = currentDateline;
    }

    public Object getRedBagNoList() {
        return redBagNoList;
    }

    public void setRedBagNoList(Object redBagNoList) {
        this.redBagNoList = redBagNoList;
    }

    public Object getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(Object combinationType) {
        this.combinationType = combinationType;
    }

    public Object getSearchMinAmount() {
        return searchMinAmount;
    }

    public void setSearchMinAmount(Object searchMinAmount) {
        this.searchMinAmount = searchMinAmount;
    }

    /**
     * Static nested, Serializable class for the red-packet definition. Its id is separate from the
     * outer redBagId, and neither setter updates the other.
     */
    public static class RedBagBean implements Serializable{
        private int id;
        private String bagNo;
        //红包名字
        private String bagTitle;
        private long createDateline;
        private int isenable;
        private String bagExplain;
        private String useCondition;
        /**
         * Both maxAmount and expiryDate are ints while createDateline is a long; no method here
         * combines them, so any expiry calculation is left to callers.
         */
        private int maxAmount;
        private int expiryDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBagNo() {
            return bagNo;
        }

        public void setBagNo(String bagNo) {
            this.bagNo = bagNo;
        }

        public String getBagTitle() {
            return bagTitle;
        }

        public void setBagTitle(String bagTitle) {
            this.bagTitle = bagTitle;
        }

        public long getCreateDateline() {
            return createDateline;
        }

        public void setCreateDateline(long createDateline) {
            this.createDateline = createDateline;
        }

        public int getIsenable() {
            return isenable;
        }

        public void setIsenable(int isenable) {
            this.isenable = isenable;
        }

        public String getBagExplain() {
            return bagExplain;
        }

        public void setBagExplain(String bagExplain) {
            this.bagExplain = bagExplain;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public int getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(int expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
