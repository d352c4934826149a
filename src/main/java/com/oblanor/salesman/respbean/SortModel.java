/*
 * Mutable city entry for an indexed list: name, province, its pinyin and the letter it is grouped
 * under, all four set by callers.
 */
package com.oblanor.salesman.respbean;

/**
 * A city with its pinyin and index letter.
 */
public class SortModel {
    private String name;
    private String province;
    private String pinYin;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    /**
     * Null until setSortLetters is called; the class derives nothing from pinYin itself.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
