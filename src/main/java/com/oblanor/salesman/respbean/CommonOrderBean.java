/*
 * Mutable holder for one order record's fields, each private with a plain getter and setter and no
 * validation or logic of its own. Nothing is derived: every getter returns exactly what was last
 * set, and unset fields keep Java defaults (0 for the ints and the long, false for isChecked, null
 * for the Strings and tagList). Flag-like values are ints rather than booleans, so callers compare
 * them against numeric codes. Field declarations are interleaved with the accessors, so the full
 * field list is spread through the class.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * 通用订单模型
 */
public class CommonOrderBean {
    //后台返回的其它字段
    private int acceptOrderId;

    /**
     * amount is an int while priceAmount, creditCardAmount and monthSalary are Strings, so
     * money-like values come in mixed types and any arithmetic on the String ones needs parsing by
     * the caller.
     */
    private int amount;

    private int borrowOrderId;

    /**
     * length is kept as a String; nothing here parses or checks it.
     */
    private String length;
    //是否申请
    private int isApplying;

    /**
     * Codes other than those listed are stored unchanged, and the value stays 0 if never set.
     */
    private int job;//工作类型: 1 白领，2 蓝领

    private int payStatus;  //打款状态
    /**
     * As an int, 0 means both "not done" and "never set".
     */
    private int isAuth; //是否做过同盾信息获取，1=是0=否

    private int accepted;

    private String workCity;

    private String birthProvince;
    private String creditCardAmount;
    private String runTime;
    private String avgFlow;
    private String salaryMethod;
    private String monthSalary;
    private String hasCar;
    private String hasHouse;
    private String hasSocialSecurity;
    private int statusTag;
    private String publishTimeStr;
    /**
     * publishDateline is a long while dateline and publishTimeStr are Strings, so time-like values
     * here cannot be assigned to one another without conversion.
     */
    private long publishDateline;
    private int isUserFrozen;

    /**
     * The setter stores the given list reference as is and accepts null, so later changes the
     * caller makes to that list show through getTagList.
     */
    private List<String> tagList;

    private String dateline;

    public String getDateline() {
        return dateline;
    }

    public long getPublishDateline() {
        return publishDateline;
    }

    public void setPublishDateline(long publishDateline) {
        this.publishDateline = publishDateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }


    public int getIsUserFrozen() {
        return isUserFrozen;
    }

    public void setIsUserFrozen(int isUserFrozen) {
        this.isUserFrozen = isUserFrozen;
    }

    /**
     * Returns the stored reference, not a copy; callers that modify it modify this bean's list.
     */
    public List<String> getTagList() {

        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getHasCar() {
        return hasCar;
    }

    public void setHasCar(String hasCar) {
        this.hasCar = hasCar;
    }

    public String getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(String hasHouse) {
        this.hasHouse = hasHouse;
    }

    public String getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(String hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getSalaryMethod() {
        return salaryMethod;
    }

    public void setSalaryMethod(String salaryMethod) {
        this.salaryMethod = salaryMethod;
    }

    public String getAvgFlow() {
        return avgFlow;
    }

    public void setAvgFlow(String avgFlow) {
        this.avgFlow = avgFlow;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getCreditCardAmount() {
        return creditCardAmount;
    }

    public void setCreditCardAmount(String creditCardAmount) {
        this.creditCardAmount = creditCardAmount;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    /**
     * acceptOrderNo (String) and acceptOrderId (int) are separate identifiers; neither is derived
     * from or checked against the other.
     */
    private String acceptOrderNo;

    private String name;

    public int getBorrowOrderType() {
        return borrowOrderType;
    }

    public void setBorrowOrderType(int borrowOrderType) {
        this.borrowOrderType = borrowOrderType;
    }

    /**
     * Declared after its accessors; field position in Java does not affect access.
     */
    private int borrowOrderType;

//悬赏金
    private String priceAmount;

    private int isKilled;

    public int getIsKilled() {
        return isKilled;
    }

    public void setIsKilled(int isKilled) {
        this.isKilled = isKilled;
    }

    public int getQueryLocation() {
        return queryLocation;
    }

    public void setQueryLocation(int queryLocation) {
        this.queryLocation = queryLocation;
    }

    private int queryLocation;

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    /**
     * The only boolean field; the accessors are named isChecked and setChecked, following JavaBean
     * boolean naming, so the property is exposed as "checked".
     */
    private boolean isChecked; //是否选中

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getAcceptOrderId() {
        return acceptOrderId;
    }

    public void setAcceptOrderId(int acceptOrderId) {
        this.acceptOrderId = acceptOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBorrowOrderId() {
        return borrowOrderId;
    }

    public void setBorrowOrderId(int borrowOrderId) {
        this.borrowOrderId = borrowOrderId;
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

    private int discountStatus;

    public int getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }


    private int comboOrderStatus;

    public int getComboOrderStatus() {
        return comboOrderStatus;
    }

    public void setComboOrderStatus(int comboOrderStatus) {
        this.comboOrderStatus = comboOrderStatus;
    }

    private int isSendmoneySuccess;

    public int getIsSendmoneySuccess() {
        return isSendmoneySuccess;
    }

    public void setIsSendmoneySuccess(int isSendmoneySuccess) {
        this.isSendmoneySuccess = isSendmoneySuccess;
    }

    /**
     * newStatus, statusTag, payStatus, comboOrderStatus and discountStatus are independent ints;
     * setting one never updates another.
     */
    private int newStatus;

    public int getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public int getStatusTag() {
        return statusTag;
    }

    public void setStatusTag(int statusTag) {
        this.statusTag = statusTag;
    }

    private int orderPayType;

    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(String acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }
}
