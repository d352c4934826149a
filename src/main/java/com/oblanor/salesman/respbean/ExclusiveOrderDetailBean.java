/*
 * Order detail holder whose scalar fields are all typed Object and whose nested display record is
 * a raw Map, so nothing here fixes their runtime types. Whatever object is set is returned
 * unchanged, with no conversion, defaulting or validation, and unset fields read as null. Callers
 * must check and cast each value before use: the sample in the class comment mixes plain numbers,
 * numeric-looking strings and a 13-digit timestamp.
 */
package com.oblanor.salesman.respbean;

import java.util.Map;

public class ExclusiveOrderDetailBean {

    /**
     * id : 6140
     * userId : 210262
     * borrowOrderId : 219874
     * acceptOrderNo : AO2016173423888
     * amount : 0
     * dateline : 1524537355925
     * isenable : 0
     * newStatus : 4
     * payStatus : 0
     * isSendmoneySuccess : 0
     * isComboOrder : 0
     * comboPurchaseId : 0
     * changeStatus : 2
     * leftChangeCount : 0
     * borrowOrderDisplay : {"borrowOrderId":220038,"age":"8091","amount":"2000","authFlag":1,"city":"310100","creditCardCount":5,"deadLine":"1551448585236","housePropertyFlag":0,"isFreezeUser":0,"level":2,"month":45,"online":1,"orderType":3,"rate":"0.0","userId":210179,"workProvince":"11","workType":2}
     */

    private Object id;
    /**
     * Because each field is Object, a value such as dateline may hold a Long, a Double or a String
     * depending on what was set; casting to the wrong boxed type throws ClassCastException.
     */
    private Object userId;
    private Object borrowOrderId;
    private Object acceptOrderNo;
    private Object dateline;
    private Object isenable;
    private Object newStatus;
    private Object payStatus;
    private Object isSendmoneySuccess;
    private Object isComboOrder;
    private Object comboPurchaseId;
    private Object changeStatus;
    private Object leftChangeCount;
    /**
     * Raw Map, so keys and values are unchecked and get returns Object; in the sample, amount is
     * the string "2000" while creditCardCount is the number 5, so the type differs per key and
     * each read needs its own cast.
     */
    private Map borrowOrderDisplay;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getBorrowOrderId() {
        return borrowOrderId;
    }

    public void setBorrowOrderId(Object borrowOrderId) {
        this.borrowOrderId = borrowOrderId;
    }

    public Object getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(Object acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }

    public Object getDateline() {
        return dateline;
    }

    public void setDateline(Object dateline) {
        this.dateline = dateline;
    }

    public Object getIsenable() {
        return isenable;
    }

    public void setIsenable(Object isenable) {
        this.isenable = isenable;
    }

    public Object getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(Object newStatus) {
        this.newStatus = newStatus;
    }

    public Object getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Object payStatus) {
        this.payStatus = payStatus;
    }

    public Object getIsSendmoneySuccess() {
        return isSendmoneySuccess;
    }

    public void setIsSendmoneySuccess(Object isSendmoneySuccess) {
        this.isSendmoneySuccess = isSendmoneySuccess;
    }

    public Object getIsComboOrder() {
        return isComboOrder;
    }

    public void setIsComboOrder(Object isComboOrder) {
        this.isComboOrder = isComboOrder;
    }

    public Object getComboPurchaseId() {
        return comboPurchaseId;
    }

    public void setComboPurchaseId(Object comboPurchaseId) {
        this.comboPurchaseId = comboPurchaseId;
    }

    public Object getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Object changeStatus) {
        this.changeStatus = changeStatus;
    }

    public Object getLeftChangeCount() {
        return leftChangeCount;
    }

    public void setLeftChangeCount(Object leftChangeCount) {
        this.leftChangeCount = leftChangeCount;
    }

    /**
     * Returns the stored map itself, so edits through it change this bean's data.
     */
    public Map getBorrowOrderDisplay() {
        return borrowOrderDisplay;
    }

    public void setBorrowOrderDisplay(Map borrowOrderDisplay) {
        this.borrowOrderDisplay = borrowOrderDisplay;
    }
}
