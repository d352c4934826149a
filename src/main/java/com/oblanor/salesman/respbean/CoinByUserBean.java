/*
 * Groups a list of CoinBean records with summary amounts kept as strings and an int count, as a
 * plain container with no logic.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class CoinByUserBean {
    private String totalAmount;
    private String moneyAmount;
    private String bonusAmount;
    /**
     * Set apart from the list, so nothing here ties it to list.size(). Both hold only what the
     * caller set.
     */
    private int totalSize;

    private List<CoinBean> list;


    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }


    public List<CoinBean> getList() {
        return list;
    }

    /**
     * Stores the reference given, so later changes to that list show through getList.
     */
    public void setList(List<CoinBean> list) {
        this.list = list;
    }
}
