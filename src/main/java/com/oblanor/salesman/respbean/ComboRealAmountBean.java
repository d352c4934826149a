package com.oblanor.salesman.respbean;

/**
 * Current price of a package or member grade.
 */
public class ComboRealAmountBean {
    /**
     * A missing amount reads as 0.0, not null.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }
}
