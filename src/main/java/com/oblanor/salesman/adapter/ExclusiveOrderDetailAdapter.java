/*
 * Binds each order detail key/value pair to a labelled row, starts section titles at certain keys
 * and hides rows whose values are empty or unknown. Row heights are computed in pixels from the
 * screen density. The mobile and idNumber rows stay visible, are drawn in red with phone-number
 * links, and show a placeholder until a value is present.
 */
package com.oblanor.salesman.adapter;

import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.info.HomeOrderDetailInfo;
import com.oblanor.salesman.widget.LeftRightTextView;

public class ExclusiveOrderDetailAdapter extends BaseQuickAdapter<HomeOrderDetailInfo, BaseViewHolder> {

    public ExclusiveOrderDetailAdapter() {
        super(R.layout.item_home_detail_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderDetailInfo item) {
        String itemKey = "";
        boolean isItemVisible = false;
        boolean isTitleVisible = false;
        int height = 0;
        String key = item.getKey();
        itemKey = item.getItemKey();
        String itemValue = "";
        // A null value is treated as empty so that the equals checks below cannot throw.
        if (item.getItemValue() == null) {
            itemValue = "";
        } else {
            itemValue = item.getItemValue();
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // Heights are dp multiplied by density: a plain row is 40.5dp, or 81 px at density 2.0.
        // Section-starting rows are 70.5dp and hasCar/hasInsurance rows are 47.5dp.
        height = (int) (40.5 * density);
        // "", "null" and "未知" all count as no value; such rows are hidden unless the key is mobile
        // or idNumber.
        isItemVisible = key.equals("mobile") || key.equals("idNumber") || (!itemValue.equals("") &&
                !itemValue.equals("null") &&
                !itemValue.equals("未知"));
        boolean isPart = (!itemValue.equals("") &&
                !itemValue.equals("null") &&
                !itemValue.equals("未知"));
        LeftRightTextView lrtv = helper.getView(R.id.lrtv_home_order_data_item);
        if (key.equals("mobile") || key.equals("idNumber")) {
            // With no real value the contact rows read "接单后显示" rather than hiding, and Linkify
            // turns phone numbers in the shown text into tappable links.
            lrtv.setLeftRightTextAndColor(itemKey,
                    isPart?itemValue:"接单后显示",
                    ContextCompat.getColor(mContext, R.color.order_details_platform_comment),
                    ContextCompat.getColor(mContext, R.color.payment_red));
            Linkify.addLinks(lrtv, Linkify.PHONE_NUMBERS);
            int color = mContext.getResources().getColor(R.color.payment_red);
            lrtv.setLinkTextColor(color);
        } else {
            lrtv.setLeftRightTextAndColor(itemKey,
                    itemValue,
                    ContextCompat.getColor(mContext, R.color.order_details_platform_comment),
                    ContextCompat.getColor(mContext, R.color.order_details_platform_comment));
        }

        // The name, companyType/organizationType and hasHouse keys open the customer, work and
        // asset sections with a taller row for the title. Every other key clears the title, which
        // setGone below also hides.
        switch (key) {
            case "name":
                isTitleVisible = true;
                height = (int) (70.5 * density);
                helper.setText(R.id.tv_home_order_data_title, "客户信息");
                break;
            case "companyType":
            case "organizationType":
                isTitleVisible = true;
                height = (int) (70.5 * density);
                helper.setText(R.id.tv_home_order_data_title, "工作信息");
                break;
            case "hasHouse":
                isTitleVisible = true;
                height = (int) (70.5 * density);
                helper.setText(R.id.tv_home_order_data_title, "资产状态");
                break;
            default:
                helper.setText(R.id.tv_home_order_data_title, "");
                break;
        }
        if (key.equals("hasCar") || key.equals("hasInsurance")) {
            height = (int) (47.5 * density);
        }
        helper.setGone(R.id.tv_home_order_data_title, isTitleVisible)
                .setGone(R.id.v_home_order_data_top_line_view, key.equals("hasCar") || key.equals("hasInsurance"))
                .setVisibility(isItemVisible, height);
        // These two scores are also hidden on "-1". This runs after the general visibility call so
        // that it overrides it.
        if (key.equals("zhimaScore") || key.equals("weilidaiLimit")) {
            if (itemValue.equals("-1") || itemValue.equals("") || itemValue.equals("未知") || itemValue.equals("null")) {
                helper.setVisibility(false, height);
            }
        }
        // Age values drop ".0" and gain the 岁 suffix, so "35.0" shows "35岁".
        if (key.equals("age")) {
            lrtv.setTextLeftRight(itemKey, itemValue.replace(".0", "") + "岁");
        }
    }
}
