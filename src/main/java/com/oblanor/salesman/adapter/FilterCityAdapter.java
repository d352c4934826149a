/*
 * Binds city search results, showing each city's name next to the name of its province.
 */
package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CityItemBean;

/**
 * 城市搜索结果：城市名与所属省份
 */
public class FilterCityAdapter extends BaseQuickAdapter<CityItemBean, BaseViewHolder> {

    public FilterCityAdapter() {
        super(R.layout.item_filter_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityItemBean item) {
        helper.setText(R.id.tv_filter_city, item.getAreaName())
                .setText(R.id.tv_filter_province, item.getProvinceName());
    }
}
