/*
 * Binds point-flow rows with a remark, a formatted time and a signed amount whose colour marks
 * gain or spend.
 */
package com.oblanor.salesman.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.ExchangeFlowBean;
import com.oblanor.salesman.utils.DateTimeUtils;

/**
 * 积分明细：类型 1 为获得（+），2 为兑换（-）
 */
public class IntegralAdapter extends BaseQuickAdapter<ExchangeFlowBean.ScoreFlowListBean, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeFlowBean.ScoreFlowListBean item) {
        // Only type 1 counts as income; every other type shows "-" in gray, and the amount is made
        // absolute, so the sign comes from the type alone.
        boolean income = item.getType() == 1;
        helper.setText(R.id.tv_integral_remark, item.getRemark())
                .setText(R.id.tv_integral_time, DateTimeUtils.format(item.getCreateDateline(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_integral_amount, (income ? "+" : "-") + Math.abs(item.getScoreAmount()))
                .setTextColor(R.id.tv_integral_amount, mContext.getResources()
                        .getColor(income ? R.color.payment_red : R.color.gray_4D4D4D));
    }
}
