/*
 * Sends the order list and delete requests for MyOrdersPresenter and reports each outcome back to
 * it. Each method subscribes one Retrofit call through RxRequestHelper with an ApiObserver, and
 * each observer hands its Disposable to the presenter. The two list calls encrypt their parameters
 * with YcDes3Utils and SpManager, then decrypt the response body into a MyOrderListBean; the two
 * delete calls send their parameters unchanged. Both delete paths report to the same
 * onOrderDeleted and showDeleteFailure callbacks.
 */
package com.oblanor.salesman.module.me.myorders;

import com.oblanor.salesman.info.DeleteAcceptedIOrderInfo;
import com.oblanor.salesman.info.MyOrderInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.MyOrderListBean;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CommonOrderModel {

    private MyOrdersPresenter presenter;

    public CommonOrderModel(MyOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A success goes to showOrderList and a failure to showErrorMessage; the error code is not
     * used.
     */
    public void loadOrders(MyOrderInfo orderInfo, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getUserAcceptOrders(YcDes3Utils
                        .getEncryptData(orderInfo, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean data) {
                        final MyOrderListBean myOrderListBean = YcDes3Utils.getModel(data.getEncryptResultData(),
                                spManager, MyOrderListBean.class);
                        presenter.showOrderList(myOrderListBean);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.showErrorMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Sent without encryption. Success and failure are reported through onOrderDeleted and
     * showDeleteFailure.
     */
    public void deleteOrder(DeleteAcceptedIOrderInfo orderInfo) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().deleteAcceptedOrders(orderInfo),
                new ApiObserver() {
                    @Override
                    protected void handleResult(Object obj) {
                        presenter.onOrderDeleted();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.showDeleteFailure(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Unlike loadOrders, this path reports success to showMoreOrders and failure to showMoreError,
     * so the presenter handles its results separately.
     */
    public void loadOrdersByParams(Map<String, Integer> params, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getShoppingCartOrders(YcDes3Utils
                        .getEncryptData(params, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean data) {
                        final MyOrderListBean myOrderListBean = YcDes3Utils.getModel(data.getEncryptResultData(),
                                spManager, MyOrderListBean.class);
                        presenter.showMoreOrders(myOrderListBean);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.showMoreError(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * The map is passed to the service as it is, and the outcome goes to the same two callbacks as
     * deleteOrder.
     */
    public void deleteOrders(Map<String, List<Integer>> params) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().deleteShoppingCartOrders(params),
                new ApiObserver() {
                    @Override
                    protected void handleResult(Object obj) {
                        presenter.onOrderDeleted();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.showDeleteFailure(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }
}
