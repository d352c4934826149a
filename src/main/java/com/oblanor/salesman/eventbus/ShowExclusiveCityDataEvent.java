/*
 * Event that carries a list of region entries and an isPack flag. The list reference is final and
 * fixed by the constructor. The flag can still change through setPack after construction, so a
 * receiver may see a value that differs from the one the event was built with.
 */
package com.oblanor.salesman.eventbus;

import com.oblanor.salesman.respbean.AddressBean;

import java.util.List;

public class ShowExclusiveCityDataEvent {

    private final List<AddressBean.RegionListBean> regionList;
    private boolean isPack;

    public boolean isPack() {
        return isPack;
    }

    public void setPack(boolean pack) {
        isPack = pack;
    }

    public ShowExclusiveCityDataEvent(List<AddressBean.RegionListBean> regionList, boolean isPack) {
        this.regionList = regionList;
        this.isPack = isPack;
    }

    public List<AddressBean.RegionListBean> getRegionList() {
        return regionList;
    }

}
