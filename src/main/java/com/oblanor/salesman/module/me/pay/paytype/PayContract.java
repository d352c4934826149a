/*
 * Contract between PayActivity and its presenter: PayView extends BaseView with callbacks to start
 * Alipay with signed info, receive the balance and report a successful payment.
 */
package com.oblanor.salesman.module.me.pay.paytype;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.info.AliPaySignInfo;

public interface PayContract {

    interface PayView extends BaseView {
        void startAliPay(AliPaySignInfo aliPaySignInfo);

        void onBalanceLoaded(String balance);

        void onPaySuccess();
    }
}
