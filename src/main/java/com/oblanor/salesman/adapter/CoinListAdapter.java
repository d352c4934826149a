/*
 * Binds each coin recharge package to a row showing total coins, optional bonus coins, notes, a
 * hot badge, the price and a lottery tip. It also registers the pay button so its taps reach the
 * adapter's child-click listener.
 */
package com.oblanor.salesman.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.CoinBean;
import com.oblanor.salesman.utils.Helper;

public class CoinListAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {
    public CoinListAdapter() {
        super(R.layout.item_top_up_coin);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinBean item) {
        boolean hasNotes = false;
        if (!TextUtils.isEmpty(item.getNotes())) {
            hasNotes = true;
        }
        String givingCoin = "";
        // A null bonus leaves the field empty; otherwise the bonus is shown as a whole number
        // after "+", so 20 gives "+20".
        if (item.getGiveAwayGoldCoins() != null) {
            givingCoin = "+" + item.getGiveAwayGoldCoins().intValue();
        }
        String price;
        // When Helper.isIntegerForDouble accepts the amount, intValue drops the fraction, so 30.0
        // shows "¥ 30"; otherwise the amount's own string form is used.
        if (Helper.isIntegerForDouble(item.getRechargeAmount().doubleValue())) {
            price = "¥ " + item.getRechargeAmount().intValue();
        } else {
            price = "¥ " + item.getRechargeAmount();
        }
        // setGone shows a view when its flag is true and removes it otherwise, so the hot badge
        // needs popularity 1 and the notes need non-empty text. A lottery count of 0 swaps in the
        // no-activity message.
        helper.setText(R.id.tv_item_total_coin, String.valueOf(item.getGoldCoin()))
                .setText(R.id.tv_item_giving_coin, givingCoin)
                .setText(R.id.tv_item_notes, item.getNotes())
                .setGone(R.id.tv_coin_is_hot, item.getHighestPopularity().intValue() == 1)
                .setGone(R.id.tv_item_notes, hasNotes)
                .setText(R.id.tv_item_pay_price, price)
                .setText(R.id.tv_bottom_tip, item.getLotteryNum() == 0 ? "暂无抽奖活动，敬请期待" : "充值新增" + item.getLotteryNum() + "次抽奖机会")
                .addOnClickListener(R.id.tv_item_pay);
    }
}
