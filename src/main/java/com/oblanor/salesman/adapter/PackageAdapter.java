/*
 * Binds package cards in a two-column grid. Each card's width is worked out from the screen width,
 * and its price, description, order counts, name and status are filled in. A tap on the detail
 * button sends the package id to a listener set through setLookforDetail.
 */
package com.oblanor.salesman.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.ComboNewBean;
import com.oblanor.salesman.utils.DensityUtil;

public class PackageAdapter extends BaseQuickAdapter<ComboNewBean.ResultBean, BaseViewHolder> {

    /**
     * Must be set before the detail button is tapped, since onClick calls it without a null check.
     */
    private LookforDetailLestener listener;

    public interface LookforDetailLestener {

        void lookforDetail(int id);
    }

    public PackageAdapter() {
        super(R.layout.item_vip_combo);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboNewBean.ResultBean item) {
        // Half the screen width less 20dp. For example, on a 1080px screen at density 3 the width
        // is 540 - 60 = 480px, and with the 5dp (15px) side margins two cards fit in one row.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(mContext) / 2 - DensityUtil.dip2px(mContext, 10) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = DensityUtil.dip2px(mContext, 5); // control the position
        linearParams.rightMargin = DensityUtil.dip2px(mContext, 5);
        linearParams.topMargin = DensityUtil.dip2px(mContext, 15);
        helper.getConvertView().setLayoutParams(linearParams);
        helper.setText(R.id.tv_amount, "¥ " + String.valueOf(item.getPrice()))
                .setText(R.id.tv_describe, item.getComboDesc())
                .setText(R.id.tv_remain_orders, String.valueOf(item.getCreateDateline()))
                .setText(R.id.tv_remain_orders, "总" + item.getComboOrderCount() +"单，剩余" + item.getLeftPushCount() +"单")
                .setText(R.id.tv_vip_type, item.getComboName())
                .setGone(R.id.iv_undercarriage, item.getComboStatus() == 0);
        TextView lookforDetail = helper.getView(R.id.tv_package_detail);
        // Status 0 disables the detail button and, through setGone above, shows the undercarriage
        // icon.
        lookforDetail.setEnabled(item.getComboStatus() != 0 ? true : false);
        lookforDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The id is read at click time from the holder's current position, not from the
                // item bound earlier, so the row's current item is used even after the data has
                // shifted.
                int id = getData().get(helper.getPosition()).getId();
                listener.lookforDetail(id);
            }
        });
    }

    public void setLookforDetail(LookforDetailLestener listener) {
        this.listener = listener;
    }
}
