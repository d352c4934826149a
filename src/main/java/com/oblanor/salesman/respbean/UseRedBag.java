/*
 * Mutable holder for one UseRedBag record and its nested RedBagBean. The outer class holds ids,
 * status codes, several long Dateline values, an int searchMinAmount and a list of String numbers.
 * The nested class holds the bag's text fields, amounts and a boolean check. Every setter assigns
 * its argument directly, so redBag and redBagNoList are shared by reference and start as null.
 * check is the only boolean in either class; isenable and status are ints.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class UseRedBag {

    private int id;
    private int userId;
    private long createDateline;
    private int status;
    /**
     * validDateline, createDateline, currentDateline and the min/max pair are separate longs that
     * this class never compares, so any ordering between them is left to the caller.
     */
    private long validDateline;
    private int redBagId;
    private int combinationId;
    private int sendMsg;
    private long minCreateDateline;
    private long maxCreateDateline;
    /**
     * Null until setRedBag runs, so getRedBag().getBagNo() on a fresh instance throws
     * NullPointerException.
     */
    private RedBagBean redBag;
    private long currentDateline;
    private int combinationType;
    /**
     * Int with default 0, so an unset value and an explicit 0 look the same.
     */
    private int searchMinAmount;
    /**
     * Null, not empty, until set; duplicates and null elements stay as given, because
     * setRedBagNoList stores the list itself.
     */
    private List<String> redBagNoList;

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

    public long getMinCreateDateline() {
        return minCreateDateline;
    }

    public void setMinCreateDateline(long minCreateDateline) {
        this.minCreateDateline = minCreateDateline;
    }

    public long getMaxCreateDateline() {
        return maxCreateDateline;
    }

    public void setMaxCreateDateline(long maxCreateDateline) {
        this.maxCreateDateline = maxCreateDateline;
    }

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

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public int getSearchMinAmount() {
        return searchMinAmount;
    }

    public void setSearchMinAmount(int searchMinAmount) {
        this.searchMinAmount = searchMinAmount;
    }

    public List<String> getRedBagNoList() {
        return redBagNoList;
    }

    public void setRedBagNoList(List<String> redBagNoList) {
        this.redBagNoList = redBagNoList;
    }

    /**
     * Static nested, so it can be built without a UseRedBag; its id and createDateline are
     * distinct from the outer fields with the same names.
     */
    public static class RedBagBean {

        /**
         * Plain mutable boolean, false by default; under JavaBeans naming its getter is isCheck
         * rather than getCheck.
         */
        private boolean check;
        private int id;
        private String bagNo;
        private String bagTitle;
        private long createDateline;
        /**
         * isenable is an int code, not a boolean; an unset value reads as 0.
         */
        private int isenable;
        private String bagExplain;
        private String useCondition;
        private int maxAmount;
        /**
         * expiryDate is an int, unlike the long Dateline fields, so it cannot hold values above
         * 2,147,483,647.
         */
        private int expiryDate;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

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
