/*
 * Holds two ints, scoreAmount and times, each 0 until set; the setters store values without any
 * range check.
 */
package com.oblanor.salesman.respbean;

public class SignOnBean {

    private int scoreAmount;
    private int times;

    public int getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
