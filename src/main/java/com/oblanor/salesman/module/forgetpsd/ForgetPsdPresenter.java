/*
 * Holds the mobile, code and password typed on the reset screen, validates them, and sends two
 * requests through RxRequestHelper: one for an SMS code and one to reset the password. Each setter
 * stores its value and then recomputes whether all three fields are non-empty, and the view uses
 * that to enable submit. Results come back through ApiObserver callbacks that update the view.
 * Each subscription's Disposable is handed to BasePresenter's addDisposable. A successful reset
 * stores the mobile through SpManager before the view is told.
 */
package com.oblanor.salesman.module.forgetpsd;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.ForgetPsdInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 忘记密码：短信验证码 + 新密码 重置
 */
public class ForgetPsdPresenter extends BasePresenter<ForgetPsdContract.ForgetPsdView> {

    private final ForgetPsdContract.ForgetPsdView view;
    /**
     * These start as empty strings, so every check reads a string before the first setter call.
     */
    private String mobile = "";
    private String code = "";
    private String password = "";

    public ForgetPsdPresenter(ForgetPsdContract.ForgetPsdView view) {
        this.view = view;
    }

    /**
     * An empty mobile gets its own message before the format check, and only a mobile that passes
     * Helper.isPhoneNumber triggers the request.
     */
    void checkMobileAndSendCode() {
        if (TextUtils.equals(mobile, "")) {
            view.showMessage("请输入手机号");
        } else if (!Helper.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机号");
        } else {
            sendSmsCode();
        }
    }

    private void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // On success the view starts its countdown. On failure the message is shown and no
        // countdown starts, so the user can ask again at once.
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().sendForgetPwdSmsCode(params),
                new ApiObserver<Object>() {
                    @Override
                    protected void handleResult(Object o) {
                        view.startCountdown();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        ForgetPsdPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Checks run in the order mobile, code, password and stop at the first failure, so only one
     * message shows. Unlike the send step, an empty mobile here is judged only by
     * Helper.isPhoneNumber.
     */
    void validateAndReset(final SpManager spManager) {
        if (!Helper.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机号");
        } else if (TextUtils.equals("", code)) {
            view.showMessage("请输入验证码");
        } else if (!Helper.isNumberAndDigitalPassword(password)) {
            view.showMessage("请输入8-16位字母+数字组合密码");
        } else {
            resetPassword(spManager);
        }
    }

    private void resetPassword(final SpManager spManager) {
        // The loading view shown here is hidden in both the success and the error callback.
        view.showLoading();
        ForgetPsdInfo info = new ForgetPsdInfo();
        info.setMobile(mobile);
        info.setCode(code);
        info.setPassword(password);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().resetPassword(info),
                new ApiObserver<Object>() {
                    @Override
                    protected void handleResult(Object o) {
                        view.hideLoading();
                        // 登录页回来时带出这个手机号
                        spManager.putMobile(mobile);
                        // The mobile is saved before onResetSuccess, so whatever the view does
                        // next already finds it stored.
                        view.onResetSuccess();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.hideLoading();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        ForgetPsdPresenter.this.addDisposable(d);
                    }
                });
    }

    void setMobile(String mobile) {
        this.mobile = mobile;
        updateSubmitState();
    }

    void setCode(String code) {
        this.code = code;
        updateSubmitState();
    }

    void setPassword(String password) {
        this.password = password;
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Only emptiness is checked here, and format rules wait for validateAndReset. For example,
        // mobile "12" with any non-empty code and password still enables submit.
        view.setFormValid(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password));
    }
}
