/*
 * Holds one order record through plain getters and setters, with no other logic. Flags such as
 * isChosen, isMember and hasPersonPaid are ints, amounts and times are Strings, and groups holds a
 * nested list of CommonGroupBean. When Gson fills it, each field reads the JSON key of its own
 * name. A missing key leaves an int at 0 and a String or list at null.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class AcceptOrderBean {
    private int acceptType;
    private int hasPersonPaid;

    private int isChosen;

    public int getIsChosen() {
        return isChosen;
    }

    public void setIsChosen(int isChosen) {
        this.isChosen = isChosen;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(int acceptType) {
        this.acceptType = acceptType;
    }

    /**
     * Amounts are kept as text, so a value like "12.50" keeps its exact digits; callers must parse
     * it before any arithmetic or comparison.
     */
    private String personalAmount;
    private String shareAmount;
    /**
     * Null when the list was never set or was absent from the input, so check it before iterating.
     */
    private List<CommonGroupBean> groups;

    public List<CommonGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<CommonGroupBean> groups) {
        this.groups = groups;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(String shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getPersonalAmount() {
        return personalAmount;
    }

    public void setPersonalAmount(String personalAmount) {
        this.personalAmount = personalAmount;
    }

    private int isMember;

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    /**
     * id and acceptOrderId are separate fields; nothing here keeps them equal or derives one from
     * the other.
     */
    private int id;
    private int isApplying;
    
    private int acceptOrderId;//接单ID
    private int newStatus;
    private int isSendmoneySuccess;//是否打款成功
    private String acceptOrderNo;
    /**
     * Both times are Strings, unlike the long dateline in CashDeportBillBean, so their format is
     * whatever was supplied.
     */
    private String dateline;
    private String priceAmount;//价格
    private String orderPaidDateline;//支付时间
    

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsApplying() {
        return isApplying;
    }

    public void setIsApplying(int isApplying) {
        this.isApplying = isApplying;
    }

    public int getAcceptOrderId() {
        return acceptOrderId;
    }

    public void setAcceptOrderId(int acceptOrderId) {
        this.acceptOrderId = acceptOrderId;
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

    public String getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(String acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getOrderPaidDateline() {
        return orderPaidDateline;
    }

    public void setOrderPaidDateline(String orderPaidDateline) {
        this.orderPaidDateline = orderPaidDateline;
    }

    public int getHasPersonPaid() {
        return hasPersonPaid;
    }

    public void setHasPersonPaid(int hasPersonPaid) {
        this.hasPersonPaid = hasPersonPaid;
    }
}
