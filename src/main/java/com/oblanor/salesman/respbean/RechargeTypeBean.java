/*
 * Describes one recharge option for display: an int image reference, type and description text,
 * and flags for checked, enabled, VIP and combo state, each behind a getter and setter. The flags
 * are primitive booleans, so an unset flag reads false; the int reads 0 and the Strings read null
 * until set.
 */
package com.oblanor.salesman.respbean;

/**
 * Does not implement Serializable, unlike OrderDetailsBean and RedPacketBean, so it cannot be
 * written with Java serialization as it stands.
 */
public class RechargeTypeBean {
    //是否能够选中
    private boolean isCheck;
    //图片资源
    private int imageResource;
    //充值类型
    private String rechargeType;
    //充值描述
    private String rechargeDescribe;
    //是否可以点击
    private boolean isEnable;
    //是否是Vip
    private boolean isVip;
    //是否是套餐
    private boolean isCombo;

    /**
     * The boolean accessors drop the field's is prefix: field isCombo has isCombo() and
     * setCombo(), and isVip, isCheck and isEnable follow the same pattern.
     */
    public boolean isCombo() {
        return isCombo;
    }

    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeDescribe() {
        return rechargeDescribe;
    }

    public void setRechargeDescribe(String rechargeDescribe) {
        this.rechargeDescribe = rechargeDescribe;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
