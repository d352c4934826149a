/*
 * Sends the order detail screen's network requests and reports each outcome to
 * OrderDetailPresenter. Each method encrypts its request object with YcDes3Utils.getEncryptData
 * and the SpManager, then subscribes an ApiObserver through RxRequestHelper. On success the
 * encrypted result is decrypted into a typed bean with YcDes3Utils.getModel and passed to one
 * presenter method; on failure the message and code go to another. Every subscription is handed to
 * the presenter through addDisposable.
 */
package com.oblanor.salesman.module.home.orderdetails.order;

import com.oblanor.salesman.info.BorrowOrderIdInfo;
import com.oblanor.salesman.info.MemberGetBillInfo;
import com.oblanor.salesman.info.OrderAppInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.OrderBean;
import com.oblanor.salesman.respbean.OrderDetailBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class OrderDetailModel {

    /**
     * Set once in the constructor; it receives every result, error and subscription.
     */
    private OrderDetailPresenter presenter;

    public OrderDetailModel(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts the accept to acceptGeneralOrder. On success it passes the decoded OrderBean, the
     * caller's orderDetail and auth to handleMemberCheck.
     */
    public void grabOrder(final OrderDetailBean orderDetail, Map<String, Object> vars, final SpManager spManager, final boolean auth) {
        ApiObserver<EncryptDataBean> observer = new ApiObserver<EncryptDataBean>() {

            @Override
            protected void handleResult(EncryptDataBean data) {
                OrderBean orderBean = YcDes3Utils.getModel(data.getEncryptResultData(), spManager, OrderBean.class);
                presenter.handleMemberCheck(orderDetail, orderBean, auth);
            }

            @Override
            protected void showError(String errorMessage, int code) {
                if (code == 3125) {  // 3125：提示后可继续抢单
                    // On the activity side, this dialog's continue button resubmits with 1 in
                    // place of the first attempt's 0.
                    presenter.showAcceptMessage(errorMessage, auth);
                } else {
                    presenter.handleAcceptError(errorMessage, code, auth);
                }
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        };
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().acceptGeneralOrder(YcDes3Utils.getEncryptData(vars, spManager)),
                observer);
    }

    /**
     * Requests getBorrowDetailInfo. A decoded detail goes to showOrderDetail and a failure goes to
     * showLoadError.
     */
    public void fetchOrderDetail(BorrowOrderIdInfo borrowOrderIdInfo, final SpManager spManager) {
        ApiObserver<EncryptDataBean> observer = new ApiObserver<EncryptDataBean>() {

            @Override
            protected void handleResult(EncryptDataBean data) {
                OrderDetailBean orderDetailBean = YcDes3Utils.getModel(data.getEncryptResultData(), spManager, OrderDetailBean.class);
                presenter.showOrderDetail(orderDetailBean);
            }

            @Override
            protected void showError(String errorMessage, int code) {
                presenter.showLoadError(errorMessage,code);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        };
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getBorrowDetailInfo(YcDes3Utils.getEncryptData(borrowOrderIdInfo, spManager)),
                observer);
    }

    /**
     * Requests getAcceptOrderInfo. Its detail goes to showBorrowDetail and its failure to
     * showBorrowError, not to the methods used by fetchOrderDetail.
     */
    public void fetchOrderDetailByAppInfo(OrderAppInfo orderAppInfo, final SpManager spManager) {
        ApiObserver<EncryptDataBean> observer = new ApiObserver<EncryptDataBean>() {

            @Override
            protected void handleResult(EncryptDataBean data) {
                OrderDetailBean orderDetailBean = YcDes3Utils.getModel(data.getEncryptResultData(), spManager, OrderDetailBean.class);
                presenter.showBorrowDetail(orderDetailBean);
            }

            @Override
            protected void showError(String errorMessage, int code) {
                presenter.showBorrowError(errorMessage,code);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        };
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getAcceptOrderInfo(YcDes3Utils.getEncryptData(orderAppInfo, spManager)),
                observer);
    }

    /**
     * Requests addNewOrder. Only the acceptOrderId of the decoded OrderBean is passed on, to
     * showOrderStatus; errors go to handleJoinError.
     */
    public void fetchAcceptOrderId(MemberGetBillInfo memberGetBillInfo, final SpManager spManager) {
        ApiObserver<EncryptDataBean> observer = new ApiObserver<EncryptDataBean>() {

            @Override
            protected void handleResult(EncryptDataBean data) {
                OrderBean orderBean = YcDes3Utils.getModel(data.getEncryptResultData(), spManager, OrderBean.class);
                presenter.showOrderStatus(orderBean.getAcceptOrderId());
            }

            @Override
            protected void showError(String errorMessage, int code) {
                presenter.handleJoinError(errorMessage, code);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        };
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().addNewOrder(YcDes3Utils.getEncryptData(memberGetBillInfo, spManager)),
                observer);
    }
}
