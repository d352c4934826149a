/*
 * Binds each deposit bill to a row showing its remark, signed amount and creation time, and hides
 * the divider line under the last row.
 */
package com.oblanor.salesman.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.DepositeBillBean;
import com.oblanor.salesman.utils.Helper;

public class CashDepositBillAdapter extends BaseQuickAdapter<DepositeBillBean, BaseViewHolder> {
    public CashDepositBillAdapter() {
        super(R.layout.item_cash_deposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositeBillBean item) {
        // Type 1 gets a "-" prefix and type 2 a "+"; any other type leaves the amount unsigned, so
        // type 3 with amount 50 shows "50".
        String type = "";
        switch (item.getType()) {
            case 1:
                type = "-";
                break;
            case 2:
                type = "+";
                break;
        }
        helper.setText(R.id.tv_state, item.getRemark())
                .setText(R.id.tv_amount, type + item.getAmount())
                .setText(R.id.tv_time, Helper.getCustomTime(item.getCreateDateline(), "yyyy-MM-dd HH:mm"));

        // The last layout position is getItemCount() minus one, so with 5 rows only position 4
        // hides its divider. Every other row sets it back to visible because rows are recycled.
        int count = getItemCount();
        if (helper.getLayoutPosition() == count-1) {
            helper.getView(R.id.item_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
