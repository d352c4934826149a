/*
 * Holds a coupon count as an int and a balance as a String, kept exactly as received and never
 * parsed here.
 */
package com.oblanor.salesman.respbean;

public class AccountBalanceBean {
    private int couponNum;//代金结算卡数量
    private String money;//业务员余额(元)

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
