/*
 * Performs the network calls of the payment screen and reports each result to PaymentPresenter: a
 * balance query, a single-order payment and a batch payment. The balance query sends no body. The
 * two payment calls encrypt their body with YcDes3Utils.getEncryptData and the SpManager. Each
 * observer passes its Disposable to presenter.addDisposable and turns success and failure into one
 * presenter call each, so the presenter decides what the view shows.
 */
package com.oblanor.salesman.module.home.payment.b;

import com.oblanor.salesman.info.AccpetPayInfo;
import com.oblanor.salesman.module.home.payment.c.PaymentPresenter;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PaymentModel {

    private PaymentPresenter presenter;

    public PaymentModel(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The balance endpoint takes no body and answers with an AccountBalanceBean directly, so
     * nothing is decoded here.
     */
    public void requestAccountBalance() {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getAccountBalance(),
                new ApiObserver<AccountBalanceBean>() {
                    @Override
                    protected void handleResult(AccountBalanceBean accountBalance) {
                        presenter.onAccountBalanceLoaded(accountBalance);
                    }

                    @Override
                    protected void showError(String message, int code) {
                        presenter.onAccountBalanceError(message);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });

    }

    /**
     * Pays one accept order; the reply is decoded as a plain Object and passed on, although
     * PaymentPresenter.onPaySuccess does not read it.
     */
    public void submitPay(AccpetPayInfo accpetPayInfo, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().payOrder(YcDes3Utils.getEncryptData(accpetPayInfo, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean entity) {
                        Object o = YcDes3Utils.getModel(entity.getEncryptResultData(), spManager, Object.class);
                        presenter.onPaySuccess(o);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.onPayError(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

    /**
     * Pays several borrow orders at once. params holds the borrowOrders list, plus acceptType when
     * no list was preset, as built by PaymentPresenter.payOrders.
     */
    public void submitPayOrders(Map<String, Object> params, final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().batchPayOrders(YcDes3Utils.getEncryptData(params, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean entity) {
                        // The encrypted reply is not decoded; any successful response counts as
                        // paid.
                        presenter.showPaySuccess();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        presenter.showPayFailure(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        presenter.addDisposable(disposable);
                    }
                });
    }

}
