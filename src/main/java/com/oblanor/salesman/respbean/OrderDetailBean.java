/*
 * Holds the details of one order as a flat set of values, mostly strings, with one plain getter
 * and setter per field and no other logic. Callers fill it through the setters and read it back
 * through the getters. Nothing is computed, converted or checked on the way, so a value comes out
 * exactly as it went in, null included. The groups list carries CommonGroupBean entries next to
 * the order's own fields. No call order is needed, since each accessor touches only its own field.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. After it runs, every
 * String and the groups list are null, and the two int fields, accepted and canKill, are 0 until a
 * setter is called.
 */
public class OrderDetailBean {
    private String acceptId;
    private String mobile;//	手机号
    private String name;//	姓名
    private String length;//	期限
    private String amount;//	授信金额
    private String orderNo;//	订单号
    /**
     * The publish time is carried as ready-made text. Like the other time values here, it is never
     * parsed or checked.
     */
    private String publishTimeStr;
    private String message;
    private String workCity;
    private String discountStatus;//是否参与优惠
    /**
     * These is-prefixed flags are strings, not booleans, so each one may be null or any text. The
     * bean does not restrict them to a yes/no pair.
     */
    private String isIdentifyOrder;
    private String providentFundIdentify;
    private String socialSecurityIdentify;
    private String isMember;
    private String isApplying;
    private String newStatus;
    private String priceAmount;
    /**
     * Both deadlines are stored as strings with no date handling, so their format is whatever the
     * setter received.
     */
    private String dateline;
    private String orderPaidDateline;
    private String borrowOrderType;
    /**
     * Kept separately from orderNo and borrowOrderId. Setting one never updates the others.
     */
    private String acceptOrderNo;
    private String isSendmoneySuccess;
    /**
     * Stored as an int rather than a String, so an order whose value was never set reads as 0, not
     * null.
     */
    private int accepted;   // 结单是否已被抢
    private String isUserFrozen;
    private String status;
    private String userId;
    private String borrowOrderId;
    private String isenable;
    /**
     * Because the field is a String, the paid case means the text "1". By the rule noted here,
     * null, an empty string or "01" all count as unpaid.
     */
    private String payStatus;//1已支付，其余未支付
    /**
     * The setter keeps the caller's list object itself and the getter hands that same object back.
     * Adding to or removing from either reference therefore changes what this bean holds.
     */
    private List<CommonGroupBean> groups; // 组合订单------(套餐详情)
    /**
     * Both service-fee amounts are kept as given text. No sum or link with priceAmount or amount
     * is computed or enforced here.
     */
    private String personalAmount;//个人服务费
    private String shareAmount;//分担服务费
    private String hasPersonPaid;//被分担人是否支付分担费
    private String isChosen;//用户是否被某订单代替申请人
    private String comboOrderStatus;//组合订单状态
    /**
     * The noted True is a string value, so a caller comparing with String.equals must match its
     * case exactly.
     */
    private String changeStatus;//是否已经变更,True是已经
    /**
     * Kept as a string, so a caller that counts down must parse it first. The bean never checks
     * that it is numeric or non-negative.
     */
    private String leftChangeCount;//剩余变更次数
    private String comboPurchaseId;//购买组合订单编号
    /**
     * Like accepted, this int flag reads as 0 when never set.
     */
    private int canKill;   //是否可以秒杀


    public int getCanKill() {
        return canKill;
    }

    public void setCanKill(int canKill) {
        this.canKill = canKill;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(String discountStatus) {
        this.discountStatus = discountStatus;
    }

    public String getIsIdentifyOrder() {
        return isIdentifyOrder;
    }

    public void setIsIdentifyOrder(String isIdentifyOrder) {
        this.isIdentifyOrder = isIdentifyOrder;
    }

    public String getProvidentFundIdentify() {
        return providentFundIdentify;
    }

    public void setProvidentFundIdentify(String providentFundIdentify) {
        this.providentFundIdentify = providentFundIdentify;
    }

    public String getSocialSecurityIdentify() {
        return socialSecurityIdentify;
    }

    public void setSocialSecurityIdentify(String socialSecurityIdentify) {
        this.socialSecurityIdentify = socialSecurityIdentify;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsApplying() {
        return isApplying;
    }

    public void setIsApplying(String isApplying) {
        this.isApplying = isApplying;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getOrderPaidDateline() {
        return orderPaidDateline;
    }

    public void setOrderPaidDateline(String orderPaidDateline) {
        this.orderPaidDateline = orderPaidDateline;
    }

    public String getBorrowOrderType() {
        return borrowOrderType;
    }

    public void setBorrowOrderType(String borrowOrderType) {
        this.borrowOrderType = borrowOrderType;
    }

    public String getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(String acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }

    public String getIsSendmoneySuccess() {
        return isSendmoneySuccess;
    }

    public void setIsSendmoneySuccess(String isSendmoneySuccess) {
        this.isSendmoneySuccess = isSendmoneySuccess;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public String getIsUserFrozen() {
        return isUserFrozen;
    }

    public void setIsUserFrozen(String isUserFrozen) {
        this.isUserFrozen = isUserFrozen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBorrowOrderId() {
        return borrowOrderId;
    }

    public void setBorrowOrderId(String borrowOrderId) {
        this.borrowOrderId = borrowOrderId;
    }

    public String getIsenable() {
        return isenable;
    }

    public void setIsenable(String isenable) {
        this.isenable = isenable;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Reads isComboOrder, which is declared further down the class. Java lets a method use a field
     * declared after it.
     */
    public String getIsComboOrder() {
        return isComboOrder;
    }

    public void setIsComboOrder(String isComboOrder) {
        this.isComboOrder = isComboOrder;
    }

    public String getComboPurchaseId() {
        return comboPurchaseId;
    }

    public void setComboPurchaseId(String comboPurchaseId) {
        this.comboPurchaseId = comboPurchaseId;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getLeftChangeCount() {
        return leftChangeCount;
    }

    public void setLeftChangeCount(String leftChangeCount) {
        this.leftChangeCount = leftChangeCount;
    }

    public String getComboOrderStatus() {
        return comboOrderStatus;
    }

    public void setComboOrderStatus(String comboOrderStatus) {
        this.comboOrderStatus = comboOrderStatus;
    }

    /**
     * Its place after the accessors has no effect on how it is stored or on its null default.
     */
    private String isComboOrder;  //是否是组合订单

    public List<CommonGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<CommonGroupBean> groups) {
        this.groups = groups;
    }

    public String getPersonalAmount() {
        return personalAmount;
    }

    public void setPersonalAmount(String personalAmount) {
        this.personalAmount = personalAmount;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(String shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getHasPersonPaid() {
        return hasPersonPaid;
    }

    public void setHasPersonPaid(String hasPersonPaid) {
        this.hasPersonPaid = hasPersonPaid;
    }

    /**
     * Like every getter here, returns the stored value unchanged, which is null when setIsChosen
     * was never called.
     */
    public String getIsChosen() {
        return isChosen;
    }

    public void setIsChosen(String isChosen) {
        this.isChosen = isChosen;
    }
}
