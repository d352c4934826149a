/*
 * Carries four text values: a grade, its daily and total order figures, and a rate. All are stored
 * as Strings, so any numeric parsing or formatting is left to the code that reads them.
 */
package com.oblanor.salesman.respbean;

public class VIPgradeBean {
    private String grade;
    private String everydayOrders;
    private String totalOrders;
    private String rate;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEverydayOrders() {
        return everydayOrders;
    }

    public void setEverydayOrders(String everydayOrders) {
        this.everydayOrders = everydayOrders;
    }

    public String getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(String totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
