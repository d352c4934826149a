/*
 * Handles the wallet's Alipay top-up flow and the balance display. Sign requests and order-number
 * reports follow the same steps: the parameters go into a map, Gson turns it into JSON,
 * TripleDesCrypto encrypts it under the stored secret key, and it is sent as the single
 * "encryptData" field. The sign response is decrypted with the same key and parsed into
 * AliPaySignInfo for the view. The key is read by setSecretKey, so that call must come before
 * requestSignInfo or reportOrderNo. The balance request needs no parameters and chooses between a
 * coupon count and the no-coupon state.
 */
package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.AliPaySignInfo;
import com.oblanor.salesman.module.me.mywallet.contract.AliPayContract;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.utils.SpManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 获取签名,获取账户余额
 */
public class WalletPresenter extends BasePresenter<AliPayContract.AliPayView> {
    private AliPayContract.AliPayView view;
    /**
     * One Gson instance serialises the request maps and parses the decrypted sign data.
     */
    private Gson gson;
    /**
     * Used for encryption and decryption by the sign and report requests; it stays null until
     * setSecretKey runs.
     */
    private String secretKey;

    public WalletPresenter(AliPayContract.AliPayView view) {
        this.view = view;
        gson = new Gson();
    }

    public void setSecretKey(SpManager spManager) {
        secretKey = spManager.getSecretKey("");
    }

    /**
     * 获取签名信息
     */
    public void requestSignInfo(int goldGradeId, int lotteryId) {
        view.showLoading();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goldGradeId", goldGradeId);

        // A lotteryId of -1 leaves the field out. For goldGradeId 3 and lotteryId -1 the JSON
        // holds only goldGradeId, while lotteryId 12 adds it as a second field.
        if (lotteryId != -1) {
            paramsMap.put("lotteryId", lotteryId);
        }


        String jsonParam = gson.toJson(paramsMap);

        String encryData = "";
        try {
            encryData = TripleDesCrypto.encrypt(secretKey, jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> requestBody = new HashMap<>();
        // The request body carries only the ciphertext, under the key encryptData.
        requestBody.put("encryptData", encryData);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().signGoldCoinAlipay(requestBody),
                new ApiObserver<EncryptDataBean>() {

                    @Override
                    protected void handleResult(EncryptDataBean result) {
                        view.showNetworkError();


                        try {
                            //返回解密后的签名信息
                            String encryptResultData = result.getEncryptResultData();
                            // The reply is decrypted with the same key used for the request and
                            // then parsed as JSON into AliPaySignInfo. If either step throws, the
                            // exception is printed and showSignInfo is not called.
                            String resultData = TripleDesCrypto.decrypt(secretKey, encryptResultData);
                            AliPaySignInfo aliPaySignInfo = gson.fromJson(resultData, AliPaySignInfo.class);

                            view.showSignInfo(aliPaySignInfo);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.showNetworkError();
                        view.showMessage(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        WalletPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 获取账户余额
     */
    public void loadBalance() {
        view.showLoading();

        //不需要参数
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getAccountBalance(),
                new ApiObserver<AccountBalanceBean>() {

                    @Override
                    protected void handleResult(AccountBalanceBean result) {
                        view.showNetworkError();

                        //余额
                        view.showBalance(String.valueOf(result.getMoney()));

                        int couponNum = result.getCouponNum();
                        // A zero or negative count shows the no-coupon state, while a count of 2
                        // shows 2.
                        if (couponNum > 0) {
                            //可用优惠券数量
                            view.showCouponCount(result.getCouponNum());
                        } else {
                            view.showNoCoupon();
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.showNetworkError();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        WalletPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 上报订单号
     */
    public void reportOrderNo(String orderNo) {
        Map<String, Object> orderNoMap = new HashMap<>();
        // The order number is encrypted the same way as the sign parameters, under the same
        // secretKey.
        orderNoMap.put("orderNo", orderNo);
        String jsonParam = gson.toJson(orderNoMap);

        String encryData = "";
        try {
            encryData = TripleDesCrypto.encrypt(secretKey, jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("encryptData", encryData);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().depositGoldCoinAlipay(requestBody),
                new ApiObserver<Object>() {


                    @Override
                    protected void handleResult(Object result) {

                    }

                    @Override
                    protected void showError(String msg, int code) {

                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        WalletPresenter.this.addDisposable(d);
                    }
                });
    }


    /**
     * A trailing ".0" from String.valueOf is cut off: 12.0 gives "12" and 12.5 stays "12.5". 1.0E7
     * is left as is because it does not end in ".0".
     */
    public String formatMoney(double money) {
        String availableAmount = String.valueOf(money);
        if (availableAmount.endsWith(".0")) {
            availableAmount = availableAmount.substring(0, availableAmount.length() - 2);
        }
        return availableAmount;
    }
}
