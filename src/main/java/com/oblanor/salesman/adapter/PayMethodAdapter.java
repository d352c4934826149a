/*
 * Lists three fixed payment options, platform balance, Alipay and bank card, built in the
 * constructor with the balance option checked. convert only copies each option's icon, labels and
 * checked flag onto its row. Changing the selection means updating the beans' check flags and
 * refreshing; lastPosition is only a value that callers read and write.
 */
package com.oblanor.salesman.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.RechargeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<RechargeTypeBean, BaseViewHolder> {

    /**
     * Starts at 0, matching the balance option that is checked by default; nothing in this class
     * changes it except the setter.
     */
    private int lastPosition = 0;
    private List<RechargeTypeBean> mPayList = new ArrayList<>();

    public PayMethodAdapter() {
        super(R.layout.item_recharge_type);
        RechargeTypeBean type1 = new RechargeTypeBean();
        type1.setImageResource(R.mipmap.img_logo);
        type1.setRechargeType("平台余额支付");
        type1.setRechargeDescribe("目前您的账户余额为");
        type1.setCheck(true);
        type1.setEnable(true);
        mPayList.add(type1);

        RechargeTypeBean type2 = new RechargeTypeBean();
        type2.setImageResource(R.mipmap.img_zhifubao);
        type2.setRechargeType("支付宝支付");
        type2.setRechargeDescribe("推荐有支付宝账号的用户使用");
        type2.setCheck(false);
        type2.setEnable(true);
        mPayList.add(type2);

        RechargeTypeBean type3 = new RechargeTypeBean();
        type3.setImageResource(R.mipmap.img_bank_card);
        type3.setRechargeDescribe("支持储蓄卡，不支持信用卡");
        type3.setRechargeType("银行卡支付");
        type3.setCheck(false);
        type3.setEnable(true);
        mPayList.add(type3);

        // setNewData makes mPayList the adapter's data, so the list order sets the order of the
        // rows.
        setNewData(mPayList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeBean item) {
        ((ImageView) helper.getView(R.id.img_type)).setImageResource(item.getImageResource());
        helper.setText(R.id.tv_pay_method, item.getRechargeType())
                .setText(R.id.tv_describe, item.getRechargeDescribe());
        ((CheckBox)helper.getView(R.id.checkbox)).setChecked(item.isCheck());
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
