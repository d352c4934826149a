/*
 * Builds two lists for payment screens: the payment method choices and the flattened order detail
 * rows. The method list has three entries in a fixed order, with platform balance first and
 * preselected, followed by two methods whose texts come from string resources. All three entries
 * carry the same VIP and package flags, derived from the payment kind.
 */
package com.oblanor.salesman.builder;

import com.oblanor.salesman.R;
import com.oblanor.salesman.info.OrderDetailInfo;
import com.oblanor.salesman.respbean.CommonGroupBean;
import com.oblanor.salesman.respbean.RechargeTypeBean;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.SpManager;

import java.util.ArrayList;
import java.util.List;

public class RechargeOrderBuilder {
    public static List<RechargeTypeBean> buildRechargeTypes(SpManager spManager, String payment, String packCost, String balance) {
        List<RechargeTypeBean> rechargeTypeBeanList = new ArrayList<>();
        boolean isVip = false;
        boolean isCombo = false;
        // PACKAGE_PAY marks the entries as package payments, while DEPOSIT_COMMIT and DEPOSIT_PAY
        // mark them VIP only when spManager.isVip() returns 1. Any other payment string leaves
        // both flags false.
        switch (payment) {
            case "PACKAGE_PAY":
                isCombo = true;
                break;
            case "DEPOSIT_COMMIT":
            case "DEPOSIT_PAY":
                isVip = spManager.isVip() == 1;
                break;
            default:
        }
        RechargeTypeBean balancePayType = new RechargeTypeBean();
        balancePayType.setImageResource(R.mipmap.img_logo);
        balancePayType.setCheck(true);
        balancePayType.setVip(isVip);
        balancePayType.setCombo(isCombo);
        // balance and packCost are parsed as doubles, so non-numeric text throws
        // NumberFormatException. Balance payment is enabled only if the balance covers the cost:
        // balance "50" with cost "60" disables it and shows the insufficient-balance text with
        // ¥50.
        balancePayType.setEnable(Double.parseDouble(balance) >= Double.parseDouble(packCost));
        balancePayType.setRechargeDescribe((Double.parseDouble(balance) >= Double.parseDouble(packCost)) ? "目前您的账户余额为¥ " + balance : "您账户余额不足(¥" + balance + ")");
        balancePayType.setRechargeType("平台余额支付");
        rechargeTypeBeanList.add(balancePayType);

        // The other two methods are enabled and unchecked whatever the balance, and their texts
        // are read from the app context's resources.
        RechargeTypeBean zhiFuBaoRecharge = new RechargeTypeBean();
        zhiFuBaoRecharge.setImageResource(R.mipmap.img_zhifubao);
        zhiFuBaoRecharge.setCheck(false);
        zhiFuBaoRecharge.setEnable(true);
        zhiFuBaoRecharge.setVip(isVip);
        zhiFuBaoRecharge.setCombo(isCombo);
        zhiFuBaoRecharge.setRechargeDescribe(AppUtils.getAppContext().getResources().getString(R.string.mine_recharge_type_zhifubao_describe));
        zhiFuBaoRecharge.setRechargeType(AppUtils.getAppContext().getResources().getString(R.string.mine_recharge_type_zhifubao));
        rechargeTypeBeanList.add(zhiFuBaoRecharge);

        RechargeTypeBean bankCardRecharge = new RechargeTypeBean();
        bankCardRecharge.setImageResource(R.mipmap.img_bank_card);
        bankCardRecharge.setCheck(false);
        bankCardRecharge.setEnable(true);
        bankCardRecharge.setVip(isVip);
        bankCardRecharge.setCombo(isCombo);
        bankCardRecharge.setRechargeDescribe(AppUtils.getAppContext().getResources().getString(R.string.mine_recharge_input_bank_describe));
        bankCardRecharge.setRechargeType(AppUtils.getAppContext().getResources().getString(R.string.mine_recharge_input_bank));
        rechargeTypeBeanList.add(bankCardRecharge);

        return rechargeTypeBeanList;
    }

    /**
     * Flattens each group into a title row followed by one content row per param. Two groups with
     * 2 and 3 params give 7 rows.
     */
    public static List<OrderDetailInfo> buildOrderDetails(List<CommonGroupBean> comboOrderPayInfoBeans){
        List<OrderDetailInfo> orderDetails = new ArrayList<>();
        // An empty input gives an empty list, and a group with no params still adds its title row.
        for (int i = 0; i < comboOrderPayInfoBeans.size(); i++) {
            CommonGroupBean comboOrderPayInfoBean = comboOrderPayInfoBeans.get(i);
            orderDetails.add(new OrderDetailInfo(OrderDetailInfo.ORDER_DETAIL_TITLE, comboOrderPayInfoBean.getGroup()));

            List<CommonGroupBean.ParamsBean> paramsBeans = comboOrderPayInfoBean.getParams();
            for (int j = 0; j < paramsBeans.size(); j++) {
                orderDetails.add(new OrderDetailInfo(OrderDetailInfo.ORDER_DETAIL_CONTENT, paramsBeans.get(j)));
            }
        }
        return orderDetails;
    }
}
