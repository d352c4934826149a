/*
 * Pays by bank card in two rounds, each started by an SMS code. A request method sends the card
 * number, mobile and a purchase-specific id to the server, encrypted with YcDes3Utils and
 * spManager. Its success handler decrypts the reply, keeps orderNo and payToken, and asks the view
 * to show the code dialog. A confirm method then sends those kept values plus smsCode to finish
 * the payment, so a confirm only refers to a real order after its matching request has succeeded.
 * Setting the card number or mobile re-checks whether the view's next button is enabled, and every
 * subscription is handed to the base presenter through addDisposable.
 */
package com.oblanor.salesman.module.me.pay.bankpay;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.info.BankCodeInfo;
import com.oblanor.salesman.info.BankPayInfo;
import com.oblanor.salesman.info.CommonBankPayInfo;
import com.oblanor.salesman.info.MemberBankInfo;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.BankPayCodeBean;
import com.oblanor.salesman.respbean.ComboRealAmountBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * className：BankPayPresenter
 */
public class BankPayPresenter extends BasePresenter<BankCardRechargeContract.BankCardRechargeView> {

    /**
     * Sent only by requestBankCode and requestCardPayCode; it stays 0 until setGoldGradeId is
     * called.
     */
    private int goldGradeId;
    private String cardNumber = "";
    private String mobile = "";
    /**
     * orderNo and payToken are overwritten by every successful code request and read by every
     * confirm method; smsCode must be set through setSmsCode before confirming, or null is sent.
     */
    private String smsCode;
    private String orderNo;
    private String payToken;
    /**
     * Sent as a string by the member and combo code requests; it is null until setAmount is
     * called.
     */
    private String amount;
    private SpManager spManager;

    private BankCardRechargeContract.BankCardRechargeView view;
    /**
     * -1 means no lottery id; requestCardPayCode then leaves the key out of its request.
     */
    private int lotteryId = -1;

    /**
     * Package-private, so only classes in the bankpay package can build this presenter.
     */
    BankPayPresenter(BankCardRechargeContract.BankCardRechargeView view) {
        this.view = view;
    }

    /**
     * Must be called before any request, because each one encrypts its body, and decrypts its
     * reply, with this manager.
     */
    public void setSpManager(SpManager mSpManager) {
        this.spManager = mSpManager;
    }


    /**
     * 加载银行支付验证码
     */
    public void requestBankCode(int type) {
        view.showLoading();
        // The type argument goes into the request unchanged, next to goldGradeId, mobile and
        // cardNumber.
        BankCodeInfo info = new BankCodeInfo();
        info.setGoldGradeId(goldGradeId);
        info.setMobile(mobile);
        info.setCardNumber(cardNumber);
        info.setType(type);
        // The info bean is encrypted into the request body; the reply comes back as an
        // EncryptDataBean whose payload only disposeBankPay can read.
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().sendMortgageBankSmsCode(YcDes3Utils.getEncryptData(info, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        // The view's showNetworkError is what hides the loading indicator
                        // (PayActivity maps it to hideLoadingView), so every callback calls it first.
                        view.showNetworkError();
                        // Keeping orderNo and payToken in fields is what the later confirm call
                        // depends on; a second code request replaces the first one's values.
                        BankPayCodeBean payCode = YcDes3Utils.disposeBankPay(encryptDataBean.getEncryptResultData(), spManager);
                        orderNo = payCode.getOrderNo();
                        payToken = payCode.getPayToken();

                        //显示验证码输入对话框
                        view.showSecurityDialog();
                    }

                    @Override
                    protected void showError(String errorMsg, int errorCode) {
                        // On failure orderNo and payToken keep whatever an earlier request left in
                        // them.
                        view.showNetworkError();
                        view.showMessage(errorMsg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /*
    * 银行支付确认
    * */
    public void confirmBankPay(int type) {
        view.showLoading();
        // Pairs with requestBankCode: it sends the kept orderNo, payToken and smsCode along with
        // the same kind of type value.
        BankPayInfo info = new BankPayInfo();
        info.setOrderNo(orderNo);
        info.setPayToken(payToken);
        info.setSmsCode(smsCode);
        info.setType(type);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().confirmBankPay(YcDes3Utils.getEncryptData(info, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        // The reply body is not read; any successful response counts as paid.
                        view.showNetworkError();
                        view.paySuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        view.hideLoading();
                        // Error code 4050 opens the pay-fail dialog instead of a toast; every
                        // other code shows the server's message.
                        if (code == 4050) {
                            view.showPayFailDialog();
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });

    }

    /*
    * 银行卡充值
    * */
    public void requestCardPayCode() {
        view.showLoading();
        // Built as a plain map rather than an info bean; the matching confirm step is
        // confirmCommonPay.
        Map<String, Object> data = new HashMap<>();
        data.put("goldGradeId", goldGradeId);
        data.put("mobile", mobile);
        data.put("cardNumber", cardNumber);
        // For example, after setLotteryId(7) the map gets lotteryId 7; with the default -1 the key
        // is left out.
        if (lotteryId != -1) {
            data.put("lotteryId", lotteryId);
        }
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().sendGoldCoinBankSmsCode(YcDes3Utils.getEncryptData(data, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        BankPayCodeBean payCode = YcDes3Utils.disposeBankPay(encryptDataBean.getEncryptResultData(), spManager);
                        orderNo = payCode.getOrderNo();
                        payToken = payCode.getPayToken();
                        view.showSecurityDialog();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        view.showMessage(message);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 银行卡下单支付确认
     */
    public void confirmCommonPay() {
        view.showLoading();
        // Unlike confirmBankPay, no type is sent here, only orderNo, payToken and smsCode.
        CommonBankPayInfo info = new CommonBankPayInfo();
        info.setOrderNo(orderNo);
        info.setPayToken(payToken);
        info.setSmsCode(smsCode);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().confirmGoldCoinBankPay(YcDes3Utils.getEncryptData(info, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        view.paySuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        view.hideLoading();
                        if (code == 4050) {
                            view.showPayFailDialog();
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 银行支付确认
     *
     * @param memberId
     */
    public void confirmMemberPay(int memberId) {
        view.showLoading();
        // Adds memberId to the kept orderNo, payToken and smsCode.
        MemberBankInfo info = new MemberBankInfo();
        info.setOrderNo(orderNo);
        info.setPayToken(payToken);
        info.setSmsCode(smsCode);
        info.setMemberId(memberId);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().confirmMemberBankPay(YcDes3Utils.getEncryptData(info, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        view.paySuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        view.hideLoading();
                        if (code == 4050) {
                            view.showPayFailDialog();
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 加载银行下单验证码
     */
    public void requestMemberPayCode(final int memberId) {
        view.showLoading();
        // memberId is final so the error callback can hand it to refreshMemberPrice.
        Map<String, Object> data = new HashMap<>();
        data.put("amount", amount);
        data.put("memberId", memberId);
        data.put("mobile", mobile);
        data.put("cardNumber", cardNumber);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().sendMemberBankSmsCode(YcDes3Utils.getEncryptData(data, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        BankPayCodeBean payCode = YcDes3Utils.disposeBankPay(encryptDataBean.getEncryptResultData(), spManager);
                        orderNo = payCode.getOrderNo();
                        payToken = payCode.getPayToken();

                        //显示验证码输入对话框
                        view.showSecurityDialog();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        // Code 3021 shows no message; it looks up the current member price and
                        // shows it in a dialog, leaving orderNo and payToken untouched.
                        if (code == 3021) {
                            refreshMemberPrice(memberId);
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 加载套餐订单信息
     *
     * @param comboId
     */
    public void requestComboPayCode(final int comboId) {
        view.showLoading();
        // Same shape as requestMemberPayCode, with comboId in place of memberId.
        Map<String, Object> data = new HashMap<>();
        data.put("amount", amount);
        data.put("comboId", comboId);
        data.put("mobile", mobile);
        data.put("cardNumber", cardNumber);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().sendComboBankSmsCode(YcDes3Utils.getEncryptData(data, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        BankPayCodeBean payCode = YcDes3Utils.disposeBankPay(encryptDataBean.getEncryptResultData(), spManager);
                        orderNo = payCode.getOrderNo();
                        payToken = payCode.getPayToken();
                        view.showSecurityDialog();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        // Code 3021 fetches the current combo price by comboId instead of showing
                        // the message.
                        if (code == 3021) {
                            refreshComboPrice(comboId);
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 查询会员实际价格
     *
     * @param memberId
     */
    private void refreshMemberPrice(int memberId) {
        // No loading indicator is shown, and the query goes out as an unencrypted map keyed
        // memberId.
        Map<String, Integer> params = new HashMap<>();
        params.put("memberId", memberId);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getMemberGradeAmount(params), new ApiObserver<ComboRealAmountBean>() {
            @Override
            protected void handleResult(ComboRealAmountBean comboRealAmountBean) {
                // The server amount is formatted once and passed both inside the message and as
                // the second argument, so the view gets the new price on its own.
                String money = Helper.formatMoney(comboRealAmountBean.getAmount());
                view.showDialog("会员价格变更为¥ " + money, money);
            }

            @Override
            protected void showError(String message, int code) {
                view.showMessage(message);
            }

            @Override
            protected void addDisposable(Disposable d) {
                BankPayPresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * 查询套餐实际价格
     *
     * @param comboId
     */
    private void refreshComboPrice(int comboId) {
        Map<String, Integer> params = new HashMap<>();
        // The combo price lookup takes its id under the key "id", not "comboId".
        params.put("id", comboId);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getComboAmountById(params), new ApiObserver<ComboRealAmountBean>() {
            @Override
            protected void handleResult(ComboRealAmountBean comboRealAmountBean) {
                String money = Helper.formatMoney(comboRealAmountBean.getAmount());
                view.showDialog("套餐价格变更为¥ " + money, money);
            }

            @Override
            protected void showError(String message, int code) {
                view.showMessage(message);
            }

            @Override
            protected void addDisposable(Disposable d) {
                BankPayPresenter.this.addDisposable(d);
            }
        });
    }

    /**
     * 套餐下单支付确认
     *
     * @param comboId
     */
    public void confirmComboPay(final int comboId) {
        view.showLoading();
        // Sends the same four values as the other confirm steps, but as a map that includes
        // comboId.
        Map<String, Object> data = new HashMap<>();
        data.put("smsCode", smsCode);
        data.put("comboId", comboId);
        data.put("orderNo", orderNo);
        data.put("payToken", payToken);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().confirmComboBankPay(YcDes3Utils.getEncryptData(data, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean encryptDataBean) {
                        view.showNetworkError();
                        view.paySuccess();
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showNetworkError();
                        view.hideLoading();
                        if (code == 4050) {
                            view.showPayFailDialog();
                        } else if (code == 3021) {
                            refreshComboPrice(comboId);
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        BankPayPresenter.this.addDisposable(d);
                    }
                });


    }

    /**
     * Package-private; the view sets the code here before calling any confirm method.
     */
    void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Each change to the card number or mobile re-runs the enabled check for the next button.
     */
    void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        refreshSubmitEnabledStatus();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        refreshSubmitEnabledStatus();
    }

    public void setGoldGradeId(int mGoldGradeId) {
        this.goldGradeId = mGoldGradeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private void refreshSubmitEnabledStatus() {
        // Next is enabled only when both values are non-empty; TextUtils.isEmpty counts null as
        // empty too.
        view.setNextEnabled(!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(mobile));
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    /**
     * Trims a trailing ".0" from String.valueOf: 100.0 gives "100" and 12.5 stays "12.5", while
     * 1.0E7 prints as "1.0E7" and is left as it is.
     */
    public String formatAmount(double amount) {
        String str = String.valueOf(amount);
        if (str.endsWith(".0")) {
            str = str.substring(0, str.length() - 2);
        }
        return str;
    }
}
