/*
 * Reply wrapping provinces, each with its list of cities. The outer class is not Serializable, but
 * RegionsBean and its CityItemBean elements are, so province lists can be stored without the
 * wrapper.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces with their cities.
 */
public class CityListBean {
    private List<RegionsBean> regions;

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public static class RegionsBean implements Serializable {
        private String province;
        private int provinceId;
        private List<CityItemBean> cities;
        private boolean checked;

        public String getProvince() {
            return province;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public List<CityItemBean> getCities() {
            return cities;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * This is the province-level selection flag, kept apart from each city's own checked
         * state.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
