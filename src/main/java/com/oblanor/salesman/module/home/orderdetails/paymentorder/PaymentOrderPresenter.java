/*
 * Drives the payment-order screen. Each start method builds a request object from its arguments,
 * sometimes shows the loading state, and calls the matching PaymentOrderModel method. The model
 * later calls back the matching success or error method here, which updates the view. The model is
 * created with this presenter as its target, so its results come back to this class. The callbacks
 * for the two requests that show loading call view.showNetworkError before showing the result.
 */
package com.oblanor.salesman.module.home.orderdetails.paymentorder;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.AcceptAmountInfo;
import com.oblanor.salesman.info.AcceptInfo;
import com.oblanor.salesman.info.MemberGetBillInfo;
import com.oblanor.salesman.info.OrderAppInfo;
import com.oblanor.salesman.respbean.AcceptOrderBean;
import com.oblanor.salesman.utils.SpManager;

public class PaymentOrderPresenter extends BasePresenter<PaymentOrderContract.PaymentOrderView> {

    private final PaymentOrderModel model;
    private final PaymentOrderContract.PaymentOrderView view;

    public PaymentOrderPresenter(PaymentOrderContract.PaymentOrderView view) {
        this.view = view;
        this.model = new PaymentOrderModel(this);
    }

    /**
     * id becomes the accept-order id and borrowOrderId is passed through unchanged; the request is
     * also flagged for the app side.
     */
    public void startAcceptOrder(int id, int borrowOrderId, SpManager spManager) {
        view.showLoading();
        OrderAppInfo mOrderAppInfo = new OrderAppInfo();
        mOrderAppInfo.setIsForApp(1);//app端
        mOrderAppInfo.setBorrowOrderId(borrowOrderId);
        mOrderAppInfo.setAcceptOrderId(id);
        model.requestAcceptOrder(mOrderAppInfo, spManager);
    }

    public void onAcceptOrderSuccess(AcceptOrderBean acceptOrderBean) {
        view.showNetworkError();
        view.showAcceptOrder(acceptOrderBean);
    }

    public void onAcceptOrderError(String msg) {
        view.showNetworkError();
        view.showError(msg);
    }

    /**
     * Sends the amount for the accept order without showing a loading state; the outcome only
     * triggers onPaySuccess or a toast.
     */
    public void startAcceptAmount(int acceptId, int amount, SpManager spManager) {
        AcceptAmountInfo acceptAmountInfo = new AcceptAmountInfo();
        acceptAmountInfo.setAcceptOrderId(acceptId);
        acceptAmountInfo.setAmount(amount);
        model.requestAcceptAmount(acceptAmountInfo, spManager);
    }

    public void onAcceptAmountSuccess() {
        view.onPaySuccess();
    }

    public void onAcceptAmountError(String msg) {
        view.showToast(msg);
    }

    public void startAccept(int orderId, String reason, SpManager spManager) {
        AcceptInfo acceptInfo = new AcceptInfo();
        acceptInfo.setAcceptOrderId(orderId);
        acceptInfo.setReason(reason);
        model.requestAccept(acceptInfo, spManager);
    }

    public void onAcceptSuccess() {
        view.onPayFail();
    }

    public void onAcceptError(String msg) {
        view.showFailToast(msg);
    }

    public void startMemberBill(int borrowOrderId, SpManager spManager) {
        MemberGetBillInfo mMemberGetBillInfo = new MemberGetBillInfo();
        mMemberGetBillInfo.setBorrowOrderId(borrowOrderId);
        view.showLoading();
        model.requestMemberBill(mMemberGetBillInfo, spManager);
    }

    /**
     * Calls showNetworkError first, then branches on the server code. 3115 and 3117 each get their
     * own screen, and any other code shows the server's message: code 500 with msg "failed" shows
     * "failed".
     */
    public void onMemberBillError(String msg, int code) {
        view.showNetworkError();

        switch (code) {
            case 3115: // order quota for this type reached
                view.showDialog("尊敬的会员用户\n您该类型的订单已接满");
                break;
            case 3117: // prompt the user to recharge
                view.showRecharge();
                break;
            default:
                view.showMessage(msg);
                break;
        }
    }

    /**
     * The accept-order id of the newly created order is handed on so the success screen can open
     * for it.
     */
    public void onMemberBillSuccess(int acceptOrderId) {
        view.showNetworkError();
        view.openPaymentSuccess(acceptOrderId);
    }
}
