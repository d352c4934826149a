/*
 * Declares the view side of the accepted-order payment screen: callbacks to show an order, report
 * pay success or failure, reload it, show toasts, dialogs and errors, open the success page, and
 * offer a top-up. PaymentOrderDetailActivity implements it.
 */
package com.oblanor.salesman.module.home.orderdetails.paymentorder;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.AcceptOrderBean;

public interface PaymentOrderContract {

    interface PaymentOrderView extends BaseView {
        void showAcceptOrder(AcceptOrderBean bean);

        void showDialog(String value);

        void showToast(String value);

        void loadOrderDetail();

        void onPaySuccess();

        void onPayFail();

        void openPaymentSuccess(int orderId);

        void showError(String value);

        void showFailToast(String value);

        /**
         * Code 3117 on a member bill: the balance is short, offer a top-up.
         */
        void showRecharge();
    }
}
