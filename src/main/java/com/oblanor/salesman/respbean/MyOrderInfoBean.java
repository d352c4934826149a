package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * One page of the user's orders; totalSize is the overall count and may exceed orders.size().
 */
public class MyOrderInfoBean {


    /**
     * totalSize : 20
     * orders : [{"id":542,"userId":1423,"borrowOrderId":8954,"borrowOrderType":0,"acceptOrderNo":"AO2016211895779","amount":1200,"realAmount":1200,"dateline":1470995628000,"disputeDateline":1470995681000,"payStatus":0,"isenable":1,"status":0,"newStatus":0,"isSendmoneySuccess":8,"isComboOrder":0,"comboPurchaseId":0,"statusTag":1,"changeStatus":0,"orderPayType":1,"remark":"备注"},{"id":384,"userId":1508,"borrowOrderId":8945,"borrowOrderType":2,"acceptOrderNo":"AO2016194250018","amount":13000,"realAmount":0,"dateline":1470881446000,"disputeDateline":1470881446000,"payStatus":0,"isenable":1,"status":0,"newStatus":3,"isSendmoneySuccess":0,"isComboOrder":0,"comboPurchaseId":0,"statusTag":0,"changeStatus":0,"orderPayType":0}]
     */

    private int totalSize;

    /**
     * id : 542
     * userId : 1423
     * borrowOrderId : 8954
     * borrowOrderType : 0
     * acceptOrderNo : AO2016211895779
     * amount : 1200
     * realAmount : 1200
     * dateline : 1470995628000
     * disputeDateline : 1470995681000
     * payStatus : 0
     * isenable : 1
     * status : 0
     * newStatus : 0
     * isSendmoneySuccess : 8
     * isComboOrder : 0
     * comboPurchaseId : 0
     * statusTag : 1
     * changeStatus : 0
     * orderPayType : 1
     * remark : 备注
     */

    private List<OrdersBean> orders;

    /**
     * Total across all pages, so it can be larger than the list returned here.
     */
    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * A single accepted order; the sample shows realAmount can be 0 while amount is 13000.
     */
    public static class OrdersBean {
        private int id;
        private int userId;
        private int borrowOrderId;
        private String acceptOrderNo;
        private int amount;
        private int realAmount;
        /**
         * Epoch milliseconds such as 1470995628000, so it is stored as a long.
         */
        private long dateline;
        private long disputeDateline;
        private int payStatus;
        private int isenable;
        private int status;
        private int newStatus;
        private int isSendmoneySuccess;
        private int isComboOrder;
        private int comboPurchaseId;
        private int statusTag;
        private int changeStatus;
        private int orderPayType;
        /**
         * Absent in some responses, as the second sample order shows, so this may be null.
         */
        private String remark;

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

        public int getBorrowOrderId() {
            return borrowOrderId;
        }

        public void setBorrowOrderId(int borrowOrderId) {
            this.borrowOrderId = borrowOrderId;
        }

        public String getAcceptOrderNo() {
            return acceptOrderNo;
        }

        public void setAcceptOrderNo(String acceptOrderNo) {
            this.acceptOrderNo = acceptOrderNo;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(int realAmount) {
            this.realAmount = realAmount;
        }

        public long getDateline() {
            return dateline;
        }

        /**
         * Takes an int, so a full millisecond timestamp cannot be passed through this setter
         * without being narrowed first.
         */
        public void setDateline(int dateline) {
            this.dateline = dateline;
        }

        public long getDisputeDateline() {
            return disputeDateline;
        }

        /**
         * Same int parameter as setDateline, so it cannot carry full millisecond values either.
         */
        public void setDisputeDateline(int disputeDateline) {
            this.disputeDateline = disputeDateline;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getIsenable() {
            return isenable;
        }

        public void setIsenable(int isenable) {
            this.isenable = isenable;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNewStatus() {
            return newStatus;
        }

        public void setNewStatus(int newStatus) {
            this.newStatus = newStatus;
        }

        public int getIsSendmoneySuccess() {
            return isSendmoneySuccess;
        }

        public void setIsSendmoneySuccess(int isSendmoneySuccess) {
            this.isSendmoneySuccess = isSendmoneySuccess;
        }

        public int getIsComboOrder() {
            return isComboOrder;
        }

        public void setIsComboOrder(int isComboOrder) {
            this.isComboOrder = isComboOrder;
        }

        public int getComboPurchaseId() {
            return comboPurchaseId;
        }

        public void setComboPurchaseId(int comboPurchaseId) {
            this.comboPurchaseId = comboPurchaseId;
        }

        public int getStatusTag() {
            return statusTag;
        }

        public void setStatusTag(int statusTag) {
            this.statusTag = statusTag;
        }

        public int getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(int changeStatus) {
            this.changeStatus = changeStatus;
        }

        public int getOrderPayType() {
            return orderPayType;
        }

        public void setOrderPayType(int orderPayType) {
            this.orderPayType = orderPayType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
