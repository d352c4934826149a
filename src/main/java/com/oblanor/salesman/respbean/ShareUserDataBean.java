/*
 * Mutable holder for one set of coin, invite, recharge and payment figures plus a share URL, with
 * setters that store values unchecked.
 */
package com.oblanor.salesman.respbean;

public class ShareUserDataBean {

    /**
     * The only double here; mixing it with the int fields in arithmetic promotes the result to
     * double, e.g. 1.5 + 2 gives 3.5.
     */
    private double coinNum;
    private int inviteCoin;
    private int payAmount;
    private int rechargeCoin;
    private String shareUrl;
    /**
     * Int, so a total above 2,147,483,647 cannot be held; sums of these ints should be done in
     * long.
     */
    private int totalInviteAmount;

    public double getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(double coinNum) {
        this.coinNum = coinNum;
    }

    public int getInviteCoin() {
        return inviteCoin;
    }

    public void setInviteCoin(int inviteCoin) {
        this.inviteCoin = inviteCoin;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getRechargeCoin() {
        return rechargeCoin;
    }

    public void setRechargeCoin(int rechargeCoin) {
        this.rechargeCoin = rechargeCoin;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTotalInviteAmount() {
        return totalInviteAmount;
    }

    public void setTotalInviteAmount(int totalInviteAmount) {
        this.totalInviteAmount = totalInviteAmount;
    }
}
