/*
 * Declares the view operations the order detail screen offers to its presenter: showing loaded
 * details, dialogs for accept outcomes, moves to payment screens, and loading and page control.
 * HomeOrderDetailsActivity implements it.
 */
package com.oblanor.salesman.module.home.orderdetails.order;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.OrderDetailBean;

/**
 * 描述：订单详情契约类
 */
public interface SeckillContract {

    interface OrderDetailView extends BaseView {

        void showOrderDetail(OrderDetailBean orderDetail);

        void showAcceptMessage(String errorMessage, boolean auth);

        void showPayAlert(String errorMsg);

        void showBorrowDetail(OrderDetailBean model);

        void showNoticeDialog(String message);

        /**
         * The id is the accept order id passed on to the payment screen.
         */
        void goToPayment(int id);

        /**
         * Shows a confirmation dialog; only its positive button sends the accept request.
         */
        void confirmGrab(int id);

        void goToPaymentSuccess(int id);

        void goToPaymentOrderDetail(int id);

        void loadOrderDetail();

        void showInsufficientBalance();

        /**
         * Turns off the title bar's accept action, not the grab button.
         */
        void disableGrabButton();

        void showNeedRealNameDialog();

        /**
         * Code 3021 on a seckill or sales grab: the order was already grabbed.
         */
        void showRepeatDialog();

        void finishPage();

    }
}
