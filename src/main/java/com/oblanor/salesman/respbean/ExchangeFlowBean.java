/*
 * Parsed reply with two score totals held as doubles and one page of flow entries. Each entry has
 * an int type, a remark, an int amount and a long timestamp.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

/**
 * Score flow page with the score totals.
 */
public class ExchangeFlowBean {
    private double exchangeScore;
    private double incomeScore;
    private List<ScoreFlowListBean> scoreFlowList;

    public double getExchangeScore() {
        return exchangeScore;
    }

    public double getIncomeScore() {
        return incomeScore;
    }

    public List<ScoreFlowListBean> getScoreFlowList() {
        return scoreFlowList;
    }

    /**
     * type 1 is income, 2 an exchange.
     */
    public static class ScoreFlowListBean {
        private int type;
        private String remark;
        /**
         * Entry amounts are ints while the totals are doubles, so summing entries gives a
         * different type from the totals.
         */
        private int scoreAmount;
        private long createDateline;

        public int getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public int getScoreAmount() {
            return scoreAmount;
        }

        public long getCreateDateline() {
            return createDateline;
        }
    }
}
