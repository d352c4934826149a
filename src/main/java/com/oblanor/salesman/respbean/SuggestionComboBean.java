/*
 * Pairs a combo id with an int needPurchase, the same name and type as the field in ShowComboBean;
 * both default to 0 until set.
 */
package com.oblanor.salesman.respbean;

public class SuggestionComboBean {
    private int comboId;
    private int needPurchase;

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public int getNeedPurchase() {
        return needPurchase;
    }

    public void setNeedPurchase(int needPurchase) {
        this.needPurchase = needPurchase;
    }
}
