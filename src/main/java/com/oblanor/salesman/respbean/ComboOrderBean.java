/*
 * Holds a page of combo orders: a total count and a list of ComboOrderListBean rows. Each row is a
 * flat record of order fields, with flags as ints, a string tag list and a double amount. Both
 * classes are Serializable and contain only fields with getters and setters. Nothing is computed
 * or validated, so callers may set fields in any order.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, nested ComboOrderListBean included.
 */
public class ComboOrderBean implements Serializable {

    /**
     * Set independently of comboOrderList, so it can differ from the list's size; for example, a
     * total of 40 with 10 rows is accepted as given.
     */
    private int total;
    private List<ComboOrderListBean> comboOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ComboOrderListBean> getComboOrderList() {
        return comboOrderList;
    }

    public void setComboOrderList(List<ComboOrderListBean> comboOrderList) {
        this.comboOrderList = comboOrderList;
    }

    /**
     * Static and Serializable, so rows serialize along with the outer bean without needing an
     * enclosing instance. For that to succeed, the tagList and the list given to setComboOrderList
     * must also be serializable lists.
     */
    public static class ComboOrderListBean implements Serializable {

        private int borrowOrderId;
        /**
         * publishTimeStr and publishDateline are stored separately, and no code here derives one
         * from the other. They agree only if the caller sets both consistently.
         */
        private String publishTimeStr;
        private long publishDateline;
        private String name;
        private int job;
        /**
         * Held as a String, not a number, so it is stored as given without parsing.
         */
        private String length;
        /**
         * A primitive double, so it reads 0.0 when unset and is subject to binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        /**
         * The flag and status fields below are ints, so any integer is stored; none is restricted
         * to a fixed range here.
         */
        private int isApplying;
        private int comboOrderStatus;
        private int borrowOrderType;
        private int discountStatus;
        private int isAuth;
        private int newStatus;
        private int isSendmoneySuccess;
        private int statusTag;
        private int isUserFrozen;
        private List<String> tagList;

        /**
         * Declared apart from the other flags but otherwise the same: a plain int that defaults to
         * 0.
         */
        private int accepted;
        public int getBorrowOrderId() {
            return borrowOrderId;
        }

        public void setBorrowOrderId(int borrowOrderId) {
            this.borrowOrderId = borrowOrderId;
        }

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

        public int getComboOrderStatus() {
            return comboOrderStatus;
        }

        public void setComboOrderStatus(int comboOrderStatus) {
            this.comboOrderStatus = comboOrderStatus;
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
