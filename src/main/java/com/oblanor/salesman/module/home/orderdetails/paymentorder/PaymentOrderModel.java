/*
 * Sends the four order-acceptance requests of the payment-order screen and routes each outcome
 * back to PaymentOrderPresenter. Every method builds its request body by passing an info object
 * and the SpManager to YcDes3Utils.getEncryptData. It then hands the API call and an ApiObserver
 * to RxRequestHelper, and the observer calls one success method and one error method on the
 * presenter. Each observer also passes its Disposable to presenter.addDisposable, so the presenter
 * receives every subscription this class starts. The presenter is supplied once at construction,
 * and all callbacks go through that single reference.
 */
package com.oblanor.salesman.module.home.orderdetails.paymentorder;

import com.oblanor.salesman.info.AcceptAmountInfo;
import com.oblanor.salesman.info.AcceptInfo;
import com.oblanor.salesman.info.MemberGetBillInfo;
import com.oblanor.salesman.info.OrderAppInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.AcceptOrderBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.OrderBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import io.reactivex.disposables.Disposable;

public class PaymentOrderModel {
    /**
     * Set once in the constructor; every observer below reports only to this presenter.
     */
    private PaymentOrderPresenter presenter;

    public PaymentOrderModel(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fetches accept-order details; the reply's encrypted payload is decoded into an
     * AcceptOrderBean before it reaches the presenter.
     */
    public void requestAcceptOrder(final OrderAppInfo info, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getAcceptOrderInfo(YcDes3Utils.getEncryptData(info, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean entity) {
                        // Decoding needs the same SpManager that encrypted the request, which is
                        // why the parameter is final and captured by the observer.
                        AcceptOrderBean acceptOrderBean = YcDes3Utils.getModel(entity.getEncryptResultData(), spManager, AcceptOrderBean.class);
                        presenter.onAcceptOrderSuccess(acceptOrderBean);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.onAcceptOrderError(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

    /**
     * Posts an amount for an accept order; the reply body is not read, and a successful reply
     * alone triggers onAcceptAmountSuccess.
     */
    public void requestAcceptAmount(AcceptAmountInfo acceptAmountInfo, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().sendMoneyByAcceptOrderId(YcDes3Utils.getEncryptData(acceptAmountInfo, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        presenter.onAcceptAmountSuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        presenter.onAcceptAmountError(message);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the accept info to checkCanBorrow; as in requestAcceptAmount, the payload of a
     * successful reply is ignored and only a failure's message is forwarded.
     */
    public void requestAccept(AcceptInfo acceptInfo, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().checkCanBorrow(YcDes3Utils.getEncryptData(acceptInfo, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        presenter.onAcceptSuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        presenter.onAcceptError(message);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

    /**
     * Creates a new order through addNewOrder and reports the accept-order id taken from the
     * decoded OrderBean.
     */
    public void requestMemberBill(MemberGetBillInfo mMemberGetBillInfo, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().addNewOrder(YcDes3Utils.getEncryptData(mMemberGetBillInfo, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        OrderBean acceptOrderBean = YcDes3Utils.getModel(encryptDataBean.getEncryptResultData(), spManager, OrderBean.class);
                        presenter.onMemberBillSuccess(acceptOrderBean.getAcceptOrderId());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        // Only this error path forwards the numeric code, so the presenter can
                        // choose a dialog, a recharge prompt or a plain message from it.
                        presenter.onMemberBillError(msg, code);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

}
