/*
 * Runs the payment-choice screen's server calls. Each public method builds a small parameter map,
 * encrypts it with YcDes3Utils using the spManager field, sends it through a RetrofitClient API
 * call, and subscribes with RxRequestHelper using an ApiObserver that reports back to the PayView.
 * The deposit, member and combo flows each have three methods. The Alipay method decrypts the
 * server result into an AliPaySignInfo for view.startAliPay. The report method sends the resulting
 * order number back. The balance method ends in view.onPaySuccess. loadBalance is the only request
 * that is not encrypted.
 */
package com.oblanor.salesman.module.me.pay.paytype;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.AliPaySignInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PayTypePresenter extends BasePresenter<PayContract.PayView> {

    /**
     * Set only in the constructor. Every observer callback below reports through this reference.
     */
    private final PayContract.PayView view;
    /**
     * Not set by the constructor, so it stays null until setSpManager is called. Every encrypted
     * request and every Alipay decryption receives it, so it should be set before those methods
     * run.
     */
    private SpManager spManager;

    public PayTypePresenter(PayContract.PayView view) {
        this.view = view;
    }

    public void setSpManager(SpManager spManager) {
        this.spManager = spManager;
    }


    /**
     * Fetches the balance without an encrypted payload and passes its money value to
     * onBalanceLoaded. Unlike the payment methods, neither callback here calls hideLoading or
     * showNetworkError after showLoading.
     */
    public void loadBalance() {
        view.showLoading();

        Observable<HttpResult<AccountBalanceBean>> balanceObservable = RetrofitClient.getApiService().getAccountBalance();
        RxRequestHelper.getInstance().subscribe(balanceObservable, new ApiObserver<AccountBalanceBean>() {
            @Override
            protected void handleResult(AccountBalanceBean accountBalanceBean) {
                view.onBalanceLoaded(accountBalanceBean.getMoney());
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
            }

            @Override
            protected void addDisposable(Disposable d) {
                // The qualified this is needed because the anonymous observer has its own
                // addDisposable method; a plain call would recurse into itself instead of reaching
                // the presenter.
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }


    /**
     * 通过支付宝缴纳保证金
     */
    public void depositByAlipay(Double amount, int depositType) {
        // Loading is shown first. On success, showNetworkError is called and the server's
        // encrypted result is decrypted for startAliPay; on failure, the message is shown and
        // hideLoading is called.
        view.showLoading();
        // depositType is sent under the key "type". reportDepositOrder and depositByBalance send it
        // under the same key.
        Map map = new HashMap();
        map.put("amount", amount);
        map.put("type", depositType);
        // The whole map is encrypted with spManager into one payload, so the key names and values
        // reach signMortgageAlipay only inside that payload.
        Observable<HttpResult<EncryptDataBean>> depositObservable = RetrofitClient.getApiService().signMortgageAlipay(YcDes3Utils.getEncryptData(map, spManager));

        RxRequestHelper.getInstance().subscribe(depositObservable, new ApiObserver<EncryptDataBean>() {
            @Override
            protected void handleResult(EncryptDataBean encryptDataBean) {
                // This runs before decryption, so it still happens if disposeALiPay then throws.
                view.showNetworkError();
                AliPaySignInfo signInfo = YcDes3Utils.disposeALiPay(encryptDataBean.getEncryptResultData(), spManager);
                view.startAliPay(signInfo);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * 存取保证金成功后，上报后台
     */
    public void reportDepositOrder(String orderNo, int depositType) {
        // Sent with the order number after a deposit order finishes. No loading is shown and both
        // callbacks are empty, so the server's answer and any error are dropped without telling
        // the view.
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        map.put("type", depositType);
        Observable<HttpResult<Object>> depositReportObservable = RetrofitClient.getApiService().depositMortgageAlipay(YcDes3Utils.getEncryptData(map, spManager));
        RxRequestHelper.getInstance().subscribe(depositReportObservable, new ApiObserver<Object>() {
            @Override
            protected void handleResult(Object o) {
            }

            @Override
            protected void showError(String msg, int code) {
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * 通过余额缴纳保证金
     */
    public void depositByBalance(Double amount, int depositType) {
        // Builds the same map as depositByAlipay but sends it to payMortgageByAccount. The
        // response body is never read; success calls showNetworkError and then onPaySuccess.
        view.showLoading();

        Map map = new HashMap();
        map.put("amount", amount);
        map.put("type", depositType);
        Observable<HttpResult<Object>> depositByBalanceObservable = RetrofitClient.getApiService().payMortgageByAccount(YcDes3Utils.getEncryptData(map, spManager));
        RxRequestHelper.getInstance().subscribe(depositByBalanceObservable, new ApiObserver<Object>() {
            @Override
            protected void handleResult(Object o) {
                view.showNetworkError();
                view.onPaySuccess();
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }


    /**
     * 通过支付宝购买会员
     *
     * @param memberId      所选会员的id
     * @param balancePayFee 余额支付 余额打折后的支付金额
     */
    public void joinMemberByAlipay(int memberId, double balancePayFee) {
        // memberId and the caller's balancePayFee go into the map unchanged, with no rounding or
        // discount applied here. The success and error paths match depositByAlipay.
        view.showLoading();

        Map map = new HashMap();
        map.put("memberId", memberId);
        //余额打折后金额
        map.put("amount", balancePayFee);

        Observable<HttpResult<EncryptDataBean>> depositObservable =
                RetrofitClient.getApiService().signMemberPurchase(YcDes3Utils.getEncryptData(map, spManager));

        RxRequestHelper.getInstance().subscribe(depositObservable, new ApiObserver<EncryptDataBean>() {
            @Override
            protected void handleResult(EncryptDataBean encryptDataBean) {
                view.showNetworkError();
                AliPaySignInfo signInfo = YcDes3Utils.disposeALiPay(encryptDataBean.getEncryptResultData(), spManager);
                view.startAliPay(signInfo);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * Like reportDepositOrder, but keyed by memberId and sent to depositMember. No loading is
     * shown, and the result and errors are both ignored.
     */
    public void reportMemberOrder(String orderNo, int memberId) {
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        map.put("memberId", memberId);

        Observable<HttpResult<Object>> depositReportObservable = RetrofitClient.getApiService().depositMember(YcDes3Utils.getEncryptData(map, spManager));
        RxRequestHelper.getInstance().subscribe(depositReportObservable, new ApiObserver<Object>() {
            @Override
            protected void handleResult(Object o) {
            }

            @Override
            protected void showError(String msg, int code) {
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * The response is typed EncryptDataBean but never read, so any successful result counts as
     * payment done and the view gets onPaySuccess.
     */
    public void payMemberByBalance(int memberId) {
        view.showLoading();

        Map map = new HashMap();
        // memberId is sent unchanged. No amount is sent, unlike joinMemberByAlipay.
        map.put("memberId", memberId);

        Observable<HttpResult<EncryptDataBean>> depositObservable = RetrofitClient.getApiService().getMemberCutAmount(YcDes3Utils.getEncryptData(map, spManager));

        RxRequestHelper.getInstance().subscribe(depositObservable, new ApiObserver<EncryptDataBean>() {
            @Override
            protected void handleResult(EncryptDataBean encryptDataBean) {
                view.showNetworkError();
                //余额支付购买会员成功
                view.onPaySuccess();
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });

    }

    /**
     * packageId is sent under the key comboId, with currentAmount as amount. For example,
     * packageId 5 and currentAmount 19.9 give the map {comboId=5, amount=19.9} before encryption.
     */
    public void buyComboByAlipay(int packageId, double currentAmount) {
        view.showLoading();

        Map map = new HashMap();
        map.put("comboId", packageId);
        map.put("amount", currentAmount);

        Observable<HttpResult<EncryptDataBean>> depositObservable = RetrofitClient.getApiService().signComboAlipay(YcDes3Utils.getEncryptData(map, spManager));

        RxRequestHelper.getInstance().subscribe(depositObservable, new ApiObserver<EncryptDataBean>() {
            @Override
            protected void handleResult(EncryptDataBean encryptDataBean) {
                view.showNetworkError();
                AliPaySignInfo signInfo = YcDes3Utils.disposeALiPay(encryptDataBean.getEncryptResultData(), spManager);
                view.startAliPay(signInfo);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * Reports a finished combo order with orderNo and comboId. Like the other report methods, it
     * shows no loading and ignores both the result and errors.
     */
    public void reportComboOrder(String orderNo, int packageId) {
        Map map = new HashMap();
        map.put("orderNo", orderNo);
        map.put("comboId", packageId);

        Observable<HttpResult<Object>> comboOrderObservable = RetrofitClient.getApiService().depositComboAlipay(YcDes3Utils.getEncryptData(map, spManager));
        RxRequestHelper.getInstance().subscribe(comboOrderObservable, new ApiObserver<Object>() {
            @Override
            protected void handleResult(Object o) {
            }

            @Override
            protected void showError(String msg, int code) {
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });

    }

    /**
     * Only comboId is sent, so this client supplies no price for the balance payment. The
     * EncryptDataBean response is not read.
     */
    public void buyComboByBalance(int packageId) {
        view.showLoading();

        Map map = new HashMap();
        map.put("comboId", packageId);

        Observable<HttpResult<EncryptDataBean>> depositObservable = RetrofitClient.getApiService().getComboCutAmount(YcDes3Utils.getEncryptData(map, spManager));
        RxRequestHelper.getInstance().subscribe(depositObservable, new ApiObserver<EncryptDataBean>() {
            @Override
            protected void handleResult(EncryptDataBean encryptDataBean) {
                view.showNetworkError();
                //余额支付购买套餐成功
                view.onPaySuccess();
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable d) {
                PayTypePresenter.this.addDisposable(d);
            }
        });
    }
}
