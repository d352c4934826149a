/*
 * Binds wallet bill rows, one per bill, showing the tag, the formatted time, a signed amount and a
 * status icon loaded by Glide from the bill's URL. A right-hand arrow is shown only for two trade
 * types.
 */
package com.oblanor.salesman.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CashDeportBillBean;
import com.oblanor.salesman.utils.DateTimeUtils;

public class MyWalletAdapter extends BaseQuickAdapter<CashDeportBillBean, BaseViewHolder> {

    public MyWalletAdapter() {
        super(R.layout.item_my_wallet_consume_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashDeportBillBean item) {
        ImageView right = helper.getView(R.id.iv_right);
        // Only isSigned == 1 gives "+"; any other value, including 0, gives "-". For example,
        // amount 20 with isSigned 0 shows "-20".
        String add = item.getIsSigned() == 1 ? "+" : "-";
        helper.setText(R.id.tv_state, item.getTag())
                .setText(R.id.tv_time, DateTimeUtils.format(item.getDateline(), DateTimeUtils.FORMAT_POINT_CN))
                .setText(R.id.tv_amount, add + item.getAmount());
        ImageView logo = helper.getView(R.id.iv_status);
        Glide.with(mContext).asDrawable().load(item.getUrl()).into(logo);
        // INVISIBLE rather than GONE keeps the arrow's space, so amounts stay aligned whether or
        // not the arrow shows for trade types 1 and 6.
        right.setVisibility(item.getTradeType() == 1 || item.getTradeType() == 6 ? View.VISIBLE : View.INVISIBLE);
    }

}
