/*
 * Runs two home-screen requests for HomePresenter, fetching platform orders and submitting a batch
 * of borrow orders to the shopping cart, and reports each outcome back to the presenter passed in.
 * Every observer hands its Disposable to that presenter's addDisposable. The two requests report
 * failures through different presenter methods: the order fetch uses onError, which shows the
 * message and hides loading. The submission uses onRequestError, which dismisses loading and sends
 * code 3126 to showPayMessage.
 */
package com.oblanor.salesman.module.fragment.home.model;

import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.info.AKeyInOrdersInfo;
import com.oblanor.salesman.module.fragment.home.presenter.HomePresenter;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.InOrdersSuccessBean;
import com.oblanor.salesman.respbean.PlatformOrderData;

import io.reactivex.disposables.Disposable;

public class HomeModel {

    public void loadPlatformOrders(HomePresenter presenter) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getIndexOrders(), new ApiObserver<PlatformOrderData>() {

            @Override
            protected void handleResult(PlatformOrderData platformOrderData) {
                presenter.onPlatformOrders(platformOrderData);
            }

            @Override
            protected void showError(String msg, int code) {
                presenter.onError(msg,code);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        });
    }

    public void submitBorrowOrder(AKeyInOrdersInfo info,HomePresenter presenter){
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().batchAddOrdersToShoppingCart(info), new ApiObserver<InOrdersSuccessBean>() {
            @Override
            protected void handleResult(InOrdersSuccessBean borrowOrdersBean) {
                // Only the result text reaches the presenter, and it is shown through
                // showPayMessage.
                presenter.onSuccessMessage(borrowOrdersBean.getResult());
            }

            @Override
            protected void showError(String msg, int code) {
                // The argument order is reversed here: onRequestError takes the code first, unlike
                // onError.
                presenter.onRequestError(code,msg);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                presenter.addDisposable(disposable);
            }
        });
    }
}
