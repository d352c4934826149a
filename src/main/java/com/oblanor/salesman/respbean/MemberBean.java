/*
 * Membership summary with grade names, an expiry-style timestamp, per-kind counts and a list of
 * DataBean plan entries. Fields are private with plain accessors and no cross-field logic, so
 * counts are stored as given rather than computed from one another or from the list. Unset ints
 * and the long read 0, and the Strings and data read null.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class MemberBean {

    /**
     * levelName : 普通会员
     * memberGradeName : 白银会员
     * currentInvalidDate : 1631507768625
     * memberPlanSumAmount : 1
     * memberJingxuanAmount : 10
     * memberTaojinAmount : 20
     * acceptJingxuanAmount : 3
     * acceptTaojinAmount : 9
     * totalSize : 0
     */

    private String levelName;
    private String memberGradeName;
    /**
     * Needs a long: a 13-digit value like the sample's overflows int, whose maximum is 2147483647.
     */
    private long currentInvalidDate;
    /**
     * In the sample this is 1 while memberJingxuanAmount and memberTaojinAmount are 10 and 20, so
     * it is not their sum, and nothing here keeps these values related.
     */
    private int memberPlanSumAmount;
    private int memberJingxuanAmount;
    private int memberTaojinAmount;
    private int acceptJingxuanAmount;
    private int acceptTaojinAmount;
    /**
     * Independent of data: nothing sets it from data.size() or checks the two against each other.
     */
    private int totalSize;
    /**
     * Values other than the listed codes are stored unchanged; it reads 0 if never set.
     */
    private int memberStatus;//  普通会员：2，vip:3
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberGradeName() {
        return memberGradeName;
    }

    public void setMemberGradeName(String memberGradeName) {
        this.memberGradeName = memberGradeName;
    }

    public long getCurrentInvalidDate() {
        return currentInvalidDate;
    }

    public void setCurrentInvalidDate(long currentInvalidDate) {
        this.currentInvalidDate = currentInvalidDate;
    }

    public int getMemberPlanSumAmount() {
        return memberPlanSumAmount;
    }

    public void setMemberPlanSumAmount(int memberPlanSumAmount) {
        this.memberPlanSumAmount = memberPlanSumAmount;
    }

    public int getMemberJingxuanAmount() {
        return memberJingxuanAmount;
    }

    public void setMemberJingxuanAmount(int memberJingxuanAmount) {
        this.memberJingxuanAmount = memberJingxuanAmount;
    }

    public int getMemberTaojinAmount() {
        return memberTaojinAmount;
    }

    public void setMemberTaojinAmount(int memberTaojinAmount) {
        this.memberTaojinAmount = memberTaojinAmount;
    }

    public int getAcceptJingxuanAmount() {
        return acceptJingxuanAmount;
    }

    public void setAcceptJingxuanAmount(int acceptJingxuanAmount) {
        this.acceptJingxuanAmount = acceptJingxuanAmount;
    }

    public int getAcceptTaojinAmount() {
        return acceptTaojinAmount;
    }

    public void setAcceptTaojinAmount(int acceptTaojinAmount) {
        this.acceptTaojinAmount = acceptTaojinAmount;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Declared after the accessors; null until setData is called, so callers iterating it must
     * guard against null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan entry. In the sample, sumAmount 3 equals jingxuanAmount 2 plus taojinAmount 1, but
     * the class stores the three separately and never computes or checks that sum.
     */
    public static class DataBean {

        /**
         * id : 1
         * name : 安心卡-A计划
         * price : 259
         * jingxuanAmount : 2
         * taojinAmount : 1
         * sumAmount : 3
         * intro : 安心卡-A计划
         * cityNum : 机会专享（全国全部城市）
         */

        private int id;
        private String name;
        /**
         * price is a double, so the sample's 259 is held as 259.0, and prices with fractions are
         * held in binary floating point.
         */
        private double price;
        private int jingxuanAmount;
        private int taojinAmount;
        private int sumAmount;
        private String intro;
        private String cityNum;
        private int online;
        /**
         * The three picture URL Strings are independent; any of them may be null regardless of the
         * others.
         */
        private String picUrlFirst;
        private String picUrlSecond;
        private String picUrlThird;

        public String getPicUrlFirst() {
            return picUrlFirst;
        }

        public void setPicUrlFirst(String picUrlFirst) {
            this.picUrlFirst = picUrlFirst;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getJingxuanAmount() {
            return jingxuanAmount;
        }

        public void setJingxuanAmount(int jingxuanAmount) {
            this.jingxuanAmount = jingxuanAmount;
        }

        public int getTaojinAmount() {
            return taojinAmount;
        }

        public void setTaojinAmount(int taojinAmount) {
            this.taojinAmount = taojinAmount;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCityNum() {
            return cityNum;
        }

        public void setCityNum(String cityNum) {
            this.cityNum = cityNum;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getPicUrlSecond() {
            return picUrlSecond;
        }

        public void setPicUrlSecond(String picUrlSecond) {
            this.picUrlSecond = picUrlSecond;
        }

        public String getPicUrlThird() {
            return picUrlThird;
        }

        public void setPicUrlThird(String picUrlThird) {
            this.picUrlThird = picUrlThird;
        }
    }
}
