/*
 * Loads the account balance for the payment result screen and hands its money value to the view's
 * showBalance.
 */
package com.oblanor.salesman.module.me.pay.success;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.rx.ApiObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.PaySuccessView> {

    private PaySuccessContract.PaySuccessView view;

    public PaySuccessPresenter(PaySuccessContract.PaySuccessView view) {
        this.view = view;
    }

    public void loadBalance() {
        view.showLoading();

        Observable<HttpResult<AccountBalanceBean>> balanceObservable = RetrofitClient.getApiService().getAccountBalance();
        RxRequestHelper.getInstance().subscribe(balanceObservable, new ApiObserver<AccountBalanceBean>() {
            @Override
            protected void handleResult(AccountBalanceBean accountBalanceBean) {
                // Both callbacks call showNetworkError first. In PaySuccessActivity that is the
                // call that closes the loading view opened above, because its hideLoading is
                // empty.
                view.showNetworkError();

                view.showBalance(accountBalanceBean.getMoney());
            }

            @Override
            protected void showError(String msg, int code) {
                // On failure the message is shown and hideLoading is also called, so a view that
                // closes loading in hideLoading is covered as well.
                view.showNetworkError();

                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PaySuccessPresenter.this.addDisposable(d);
            }
        });
    }
}
