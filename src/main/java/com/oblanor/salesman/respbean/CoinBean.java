/*
 * Holds one coin record as plain fields with getters and setters and no logic of its own. Callers
 * fill it and read it back in any order, and CoinByUserBean collects such records in its list.
 */
package com.oblanor.salesman.respbean;

public class CoinBean {

    /**
     * Stored as a primitive int, so it reads 0 until set. The boxed fields below differ: they stay
     * null when nothing was assigned.
     */
    private int id;
    private int lotteryNum;

    private Integer goldCoin;
    private Double giveAwayGoldCoins;
    private Double rechargeAmount;
    private Integer highestPopularity;
    private String notes;

    /**
     * Unboxes its argument into the int field, so passing null throws a NullPointerException. A
     * literal call such as setId(5) resolves to the int overload instead.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public int getId() {
        return id;
    }

    public Integer getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(Integer goldCoin) {
        this.goldCoin = goldCoin;
    }

    public Double getGiveAwayGoldCoins() {
        return giveAwayGoldCoins;
    }

    public void setGiveAwayGoldCoins(Double giveAwayGoldCoins) {
        this.giveAwayGoldCoins = giveAwayGoldCoins;
    }

    public Double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(Double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public Integer getHighestPopularity() {
        return highestPopularity;
    }

    public void setHighestPopularity(Integer highestPopularity) {
        this.highestPopularity = highestPopularity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
