/*
 * Mutable holder for one user's profile fields: names, mobile, picture URL, company, cities and
 * several status codes, each stored by its setter without checks. Some state is held as String
 * (isVip, isAuthentication, goldCoin) and some as int (isVipFrozen, isSigned, the button fields),
 * so callers must read each field in its own type.
 */
package com.oblanor.salesman.respbean;

public class UserBaseInfoBean {
    private int inviteButton;

    /**
     * 金币
     */
    private String goldCoin;

    /**
     * 会员等级
     */
    private String memberGradeName;

    /**
     * Int count with default 0, so an unset value reads as no unread messages.
     */
    private int unReadMsg;

    /* 公司 */
    private String companyName;
    /**
     * 接单城市
     */
    private String acceptCitys;

    /**
     * isVip and isAuthentication are Strings, so test them with equals on their text; == compares
     * references and can be false for equal text.
     */
    private String isVip;

    /* 身份证号码 */
    private String idNumber;

    private String isAuthentication;

    private String mobile;

    private String name;

    private String picUrl;

    private int gradeNum;

    /**
     * isVipFrozen and isVipOpenSuccess are ints, unlike isVip, and read 0 when never set.
     */
    private int isVipFrozen;

    private int isVipOpenSuccess;

    private int activityButton;

    private int isSigned;


    public int getInviteButton() {
        return inviteButton;
    }

    public void setInviteButton(int inviteButton) {
        this.inviteButton = inviteButton;
    }

    /**
     * goldCoin is held as text, so arithmetic needs parsing first; Integer.parseInt throws
     * NumberFormatException on "12.5" or null, and the caller must handle that.
     */
    public String getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(String goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getMemberGradeName() {
        return memberGradeName;
    }

    public void setMemberGradeName(String memberGradeName) {
        this.memberGradeName = memberGradeName;
    }

    public int getUnReadMsg() {
        return unReadMsg;
    }

    public void setUnReadMsg(int unReadMsg) {
        this.unReadMsg = unReadMsg;
    }

    /**
     * acceptCitys is one String; this class does not split it into separate cities.
     */
    public String getAcceptCitys() {
        return acceptCitys;
    }

    public void setAcceptCitys(String acceptCitys) {
        this.acceptCitys = acceptCitys;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    /**
     * Kept as a String, so leading zeros and non-digit characters stay as received.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(String isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public int getIsVipFrozen() {
        return isVipFrozen;
    }

    public void setIsVipFrozen(int isVipFrozen) {
        this.isVipFrozen = isVipFrozen;
    }

    public int getIsVipOpenSuccess() {
        return isVipOpenSuccess;
    }

    public void setIsVipOpenSuccess(int isVipOpenSuccess) {
        this.isVipOpenSuccess = isVipOpenSuccess;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getActivityButton() {
        return activityButton;
    }

    public void setActivityButton(int activityButton) {
        this.activityButton = activityButton;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }
}
