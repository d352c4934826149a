/*
 * Declares the callbacks PaymentPresenter uses to show the account balance, a successful payment
 * and two kinds of payment error.
 */
package com.oblanor.salesman.module.home.payment.a;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.AccountBalanceBean;

/**
 * 支付
 */
public interface PaymentContract {
    interface PaymentView extends BaseView {

        void showAccountBalance(AccountBalanceBean accountBalance);

        void showPayError(String msg);

        void onPaySuccess();

        void showError(String message);
    }
}
