/*
 * Holds a user's score plus a nested KeyValueBean of exchange figures, which the class comment's
 * sample shows as a JSON object under keyValue. getKeyValue returns null until a KeyValueBean is
 * set, so callers must check before reading its fields.
 */
package com.oblanor.salesman.respbean;

public class ExchangeInfoBean {

    /**
     * keyValue : {"coinAmount":0,"exchangeRate":0,"scoreAmount":0,"totalExchangeScore":5000}
     * userScore : 25512
     */

    private KeyValueBean keyValue;
    private int userScore;

    public KeyValueBean getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(KeyValueBean keyValue) {
        this.keyValue = keyValue;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    /**
     * Static nested class, so instances can be created without an outer ExchangeInfoBean.
     */
    public static class KeyValueBean {
        /**
         * coinAmount : 0
         * exchangeRate : 0
         * scoreAmount : 0
         * totalExchangeScore : 5000
         */

        private int coinAmount;//累计兑换的卡券价值金额
        /**
         * exchangeRate is the only double; multiplying it by the int counts promotes the result to
         * double, e.g. 5000 * 0.5 gives 2500.0.
         */
        private double exchangeRate;
        private int scoreAmount;//累计兑换的会员积分
        private int totalExchangeScore;

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public double getExchangeRate() {
            return exchangeRate;
        }

        public void setExchangeRate(double exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public int getScoreAmount() {
            return scoreAmount;
        }

        public void setScoreAmount(int scoreAmount) {
            this.scoreAmount = scoreAmount;
        }

        public int getTotalExchangeScore() {
            return totalExchangeScore;
        }

        public void setTotalExchangeScore(int totalExchangeScore) {
            this.totalExchangeScore = totalExchangeScore;
        }
    }
}
