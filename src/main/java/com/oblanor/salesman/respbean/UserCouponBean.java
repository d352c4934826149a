/*
 * Holds the user's coupons and three counts: unused, used and expired. The counts are stored as
 * sent and are not computed from data, so nothing here makes them match its length.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons with the count of each state.
 */
public class UserCouponBean {
    private List<DataBean> data;
    private int notUsedNum;
    private int usedNum;
    private int outOfDateNum;

    public List<DataBean> getData() {
        return data;
    }

    public int getNotUsedNum() {
        return notUsedNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getOutOfDateNum() {
        return outOfDateNum;
    }

    /**
     * discount is a fraction, e.g. 0.85; isUsed and isExpired are 1 for yes.
     */
    public static class DataBean implements Serializable {
        /**
         * DataBean is Serializable, so one coupon can be put in an Intent or Bundle; the outer
         * UserCouponBean is not Serializable.
         */
        private int id;
        private String couponName;
        private double discount;
        private long gmtCreate;
        private long expiryDate;
        /**
         * isUsed and isExpired are separate flags, so one coupon can carry both.
         */
        private int isUsed;
        private int isExpired;

        public int getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public double getDiscount() {
            return discount;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public int getIsExpired() {
            return isExpired;
        }
    }
}
