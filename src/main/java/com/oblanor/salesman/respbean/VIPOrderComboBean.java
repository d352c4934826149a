/*
 * Holds a response made of a count and a list of order entries. The outer class pairs the int
 * total with that list, and the nested VipOrderListBean carries one order's amount, name, timing,
 * tags and a set of int flag fields. Both classes only store and return what their setters
 * receive. They compute nothing and validate nothing, so whatever maps the response onto them can
 * fill them field by field.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class VIPOrderComboBean {

    /**
     * Kept apart from the list, so it need not equal vipOrderList.size(). Nothing here links the
     * two, and it stays 0 until setTotal is called.
     */
    private int total;
    /**
     * Null until setVipOrderList is called. The getter hands back the same list object the setter
     * received, so changes made through either reference show in both.
     */
    private List<VipOrderListBean> vipOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VipOrderListBean> getVipOrderList() {
        return vipOrderList;
    }

    public void setVipOrderList(List<VipOrderListBean> vipOrderList) {
        this.vipOrderList = vipOrderList;
    }

    /**
     * Static, so it can be created without an outer VIPOrderComboBean instance; each object
     * describes one entry of vipOrderList.
     */
    public static class VipOrderListBean {

        private int borrowOrderId;
        /**
         * Held as a double, so sums of amounts carry binary floating-point rounding.
         */
        private double amount;
        private String length;
        private String name;
        /**
         * The int flag fields below accept any int value; no method here restricts them to
         * particular values.
         */
        private int isApplying;
        private int job;
        private int accepted;
        /**
         * The text time and the numeric time are set independently, and no method derives one from
         * the other, so a caller filling one must fill the other itself.
         */
        private String publishTimeStr;
        private long publishDateline;
        private int isAuth;
        /**
         * Stored as given, like vipOrderList: null until set, and the getter returns the same list
         * object.
         */
        private List<String> tagList;
        private int discountStatus;
        private int borrowOrderType;
        private int newStatus;
        private int isSendmoneySuccess;
        private int comboOrderStatus;
        private int statusTag;
        private int isUserFrozen;

        public int getIsUserFrozen() {
            return isUserFrozen;
        }

        public void setIsUserFrozen(int isUserFrozen) {
            this.isUserFrozen = isUserFrozen;
        }

        public int getStatusTag() {
            return statusTag;
        }

        public void setStatusTag(int statusTag) {
            this.statusTag = statusTag;
        }

        public int getComboOrderStatus() {
            return comboOrderStatus;
        }

        public void setComboOrderStatus(int comboOrderStatus) {
            this.comboOrderStatus = comboOrderStatus;
        }

        public int getIsSendmoneySuccess() {
            return isSendmoneySuccess;
        }

        public void setIsSendmoneySuccess(int isSendmoneySuccess) {
            this.isSendmoneySuccess = isSendmoneySuccess;
        }

        public int getNewStatus() {
            return newStatus;
        }

        public void setNewStatus(int newStatus) {
            this.newStatus = newStatus;
        }

        public int getBorrowOrderType() {
            return borrowOrderType;
        }

        public void setBorrowOrderType(int borrowOrderType) {
            this.borrowOrderType = borrowOrderType;
        }

        public int getDiscountStatus() {
            return discountStatus;
        }

        public void setDiscountStatus(int discountStatus) {
            this.discountStatus = discountStatus;
        }

        public int getBorrowOrderId() {
            return borrowOrderId;
        }

        public void setBorrowOrderId(int borrowOrderId) {
            this.borrowOrderId = borrowOrderId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsApplying() {
            return isApplying;
        }

        public void setIsApplying(int isApplying) {
            this.isApplying = isApplying;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public int getAccepted() {
            return accepted;
        }

        public void setAccepted(int accepted) {
            this.accepted = accepted;
        }

        public String getPublishTimeStr() {
            return publishTimeStr;
        }

        public void setPublishTimeStr(String publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        public long getPublishDateline() {
            return publishDateline;
        }

        public void setPublishDateline(long publishDateline) {
            this.publishDateline = publishDateline;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }
    }
}
