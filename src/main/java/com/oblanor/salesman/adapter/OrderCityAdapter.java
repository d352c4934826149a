package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;

/**
 * Shows city names as plain strings; delete taps go to the child click listener.
 */
public class OrderCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderCityAdapter() {
        super(R.layout.item_order_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_city, item);
        helper.addOnClickListener(R.id.iv_delete_city);
    }
}
