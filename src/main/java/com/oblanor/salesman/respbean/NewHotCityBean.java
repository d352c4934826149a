/*
 * Wraps a list of CityItemBean entries; getData returns the stored list itself, and it is null
 * until set.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class NewHotCityBean {

    private List<CityItemBean> data;

    public List<CityItemBean> getData() {
        return data;
    }

    public void setData(List<CityItemBean> data) {
        this.data = data;
    }
}
