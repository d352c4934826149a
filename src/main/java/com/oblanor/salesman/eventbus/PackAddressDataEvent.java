/*
 * Event that carries a list of AddressBean region entries. The constructor stores the given list
 * reference, and the getter returns that same reference.
 */
package com.oblanor.salesman.eventbus;

import com.oblanor.salesman.respbean.AddressBean;

import java.util.List;

public class PackAddressDataEvent {

    private List<AddressBean.RegionListBean> regionList;

    public PackAddressDataEvent(List<AddressBean.RegionListBean> regionList) {
        this.regionList = regionList;
    }

    public List<AddressBean.RegionListBean> getRegionList() {
        return regionList;
    }

}
