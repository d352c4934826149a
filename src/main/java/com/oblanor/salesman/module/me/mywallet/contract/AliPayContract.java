/*
 * Declares the view callbacks a wallet payment presenter uses to show Alipay sign data, the
 * account balance, and either a coupon count or a no-coupon state.
 */
package com.oblanor.salesman.module.me.mywallet.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.info.AliPaySignInfo;

public interface AliPayContract {

    interface AliPayView extends BaseView {
        //显示支付宝签名信息
        void showSignInfo(AliPaySignInfo aliPaySignInfo);

        //显示可用优惠券数量
        void showCouponCount(int availCouponNum);

        //显示账户余额
        void showBalance(String availableAmount);

        //显示无可用优惠券文本信息
        void showNoCoupon();
    }
}
