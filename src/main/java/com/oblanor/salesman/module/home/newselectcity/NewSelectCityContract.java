/*
 * Declares the callbacks the city-selection presenter uses to push hot cities, provinces, filter
 * results, check state, province positions and the final choice into the screen.
 */
package com.oblanor.salesman.module.home.newselectcity;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CityItemBean;
import com.oblanor.salesman.respbean.CityListBean;

import java.util.List;

public interface NewSelectCityContract {
    interface NewSelectCityView extends BaseView {
        void addCities(List<CityItemBean> cityLists);

        void addProvinces(List<CityListBean.RegionsBean> provinceLists);
        
        void showCityLists();

        /**
         * position is the province's group index in the tree, which is passed on to cityClick.
         */
        void expandCityGroup(int position, CityItemBean city);

        void setFilterResults(List<CityItemBean> newList);

        void onCitySelected(String province, String city, String code);

        void setLocationChecked(boolean checked);

        void setCityList(List<CityItemBean> newList);

        void setLastSelectedPosition(int lastProvincePosition, int savedProvincePosition, int defaultProvincePosition);
    }
}
