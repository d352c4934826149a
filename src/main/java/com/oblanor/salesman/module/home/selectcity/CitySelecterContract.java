/*
 * Declares the callbacks the city presenter uses to hand hot cities, the sorted city list and
 * filtered results to its view.
 */
package com.oblanor.salesman.module.home.selectcity;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.SortModel;

import java.util.List;

public interface CitySelecterContract {
    interface CitySelecterView extends BaseView {
        void showHotCities(List<String> cities);

        void showSortedCities(List<SortModel> models);

        void updateSortedCities(List<SortModel> filteredSortModels);
    }
}
