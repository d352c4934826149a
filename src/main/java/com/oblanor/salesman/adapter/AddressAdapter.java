/*
 * Binds each region entry to a checkbox row: the checkbox shows the city and the entry's check
 * flag. Checked rows get the theme text colour and a visible icon, and unchecked rows get grey
 * text and an invisible icon.
 */
package com.oblanor.salesman.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.AddressBean;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.RegionListBean, BaseViewHolder> {
    public AddressAdapter() {
        super(R.layout.layout_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.RegionListBean item) {
        // Both branches set the colour and the icon, because a recycled row keeps whatever the
        // previous item left on it.
        CheckBox checkBox = helper.getView(R.id.cb_address);
        checkBox.setText(item.getCity());
        checkBox.setChecked(item.isCheck());
        if (item.isCheck()) {
            showCheckedColor(checkBox);
            helper.getView(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.icon).setVisibility(View.INVISIBLE);
            showUncheckedColor(checkBox);
        }
    }

    private void showUncheckedColor(CompoundButton checkBox) {
        checkBox.setTextColor(mContext.getResources().getColor(R.color.gray_4D4D4D));
    }

    private void showCheckedColor(CompoundButton checkBox) {
        checkBox.setTextColor(mContext.getResources().getColor(R.color.themeColor));
    }
}
