/*
 * Drives the registration screen. The view feeds in mobile, SMS code, password and a token through
 * setters, and each setter except the token's refreshes the submit button. Validation runs before
 * each network call. After registering, the presenter can log in and store the session. Every
 * request goes through RxRequestHelper with an ApiObserver whose callbacks update the view and
 * whose subscriptions are passed to the presenter's disposable tracking. Login encrypts the
 * request JSON and decrypts the reply with one key read from SpManager, then writes the user and
 * token fields back into SpManager.
 */
package com.oblanor.salesman.module.register;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.LoginInfo;
import com.oblanor.salesman.info.RegisterInfo;
import com.oblanor.salesman.info.Token;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.respbean.LoginClearBean;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

    private final RegisterContract.RegisterView view;
    /**
     * Form fields start as empty strings, so the emptiness checks below see "" rather than null
     * before the view sets anything.
     */
    private String mobile = "";
    private String code = "";
    private String password = "";
    private String userToken = "";

    public RegisterPresenter(RegisterContract.RegisterView view) {
        this.view = view;
    }

    /**
     * Posts a one-entry map with the current mobile and starts the view's countdown once the
     * server accepts it.
     */
    public void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().sendRegisterSmsCode(params),
                new ApiObserver<Object>() {
                    @Override
                    protected void handleResult(Object o) {
                        view.startCountdown();
                    }

                    // Inside this callback, code is the error-code parameter and shadows the SMS
                    // code field. Error code 2013 is dropped without a message, and every other
                    // error is shown.
                    @Override
                    protected void showError(String msg, int code) {
                        if (code != 2013) {
                            view.showMessage(msg);
                        }
                    }

                    // Passes the subscription to the presenter's own addDisposable so it is
                    // tracked with the presenter's other subscriptions.
                    @Override
                    protected void addDisposable(Disposable d) {
                        RegisterPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Sends all four fields, including userToken, which is not part of the submit-state check.
     */
    public void register(final SpManager spManager) {
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword(password);
        register.setCode(code);
        register.setUserToken(userToken);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().registerUser(register),
                new ApiObserver<Object>() {
                    @Override
                    protected void handleResult(Object o) {
                        view.onRegistered();
                        spManager.putMobile(mobile);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.showNetworkError();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        RegisterPresenter.this.addDisposable(d);
                    }
                });
    }

    public void login(final SpManager spManager) {
        // The key read here is captured and used both to encrypt the request and to decrypt the
        // response.
        final String secretKey = spManager.getSecretKey("");
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setMobile(mobile);
        loginInfo.setPassword(password);
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("1");
        loginInfo.setToken(token);
        String json = new Gson().toJson(loginInfo);

        String data = null;
        // If encryption throws, the error is only printed, data stays null and the request is
        // still sent with that value under encryptData.
        try {
            data = TripleDesCrypto.encrypt(secretKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("encryptData", data);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().login(map),
                new ApiObserver<LoginBean>() {
                    @Override
                    protected void handleResult(LoginBean bean) {
                        view.showNetworkError();
                        try {

                            // Any failure from here on, including a null token object, falls to
                            // the catch and shows a generic retry message.
                            String loginJson = TripleDesCrypto.decrypt(secretKey, bean.getEncryptResultData());
                            LoginClearBean loginClearBean = GsonUtil.fromJson(loginJson, LoginClearBean.class);
                            spManager.putUserId(loginClearBean.getToken().getUserId());
                            spManager.putMobile(loginClearBean.getMobile());
                            spManager.putAccessToken(loginClearBean.getToken().getAccessToken());
                            spManager.putIsVerified("" + loginClearBean.getNameIdVerified());
                            spManager.putRefreshToken(loginClearBean.getToken().getRefreshToken());
                            spManager.putSessionId(loginClearBean.getToken().getSessionId());
                            spManager.putIsVip(loginClearBean.getIsVip());
                            spManager.putIsVipFrozen(loginClearBean.getIsVipFrozen());
                            spManager.putIsVipOpenSuccess(loginClearBean.getIsVipOpenSuccess());
                            spManager.putContractUser(loginClearBean.getIsContractedUser());
                            // The accept-order city is only overwritten when the server returns a
                            // non-empty value, so an empty one keeps the previously stored city.
                            if (loginClearBean.getCity() != null && !TextUtils.isEmpty(loginClearBean.getCity())) {
                                spManager.putAcceptOrderCity(loginClearBean.getCity());
                            }
                            // Passes true only when isNeedOpenVip equals 1; for example, 0 or 2
                            // give false.
                            view.onRegisterSuccess(loginClearBean.getIsNeedOpenVip() == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showMessage("登录失败，请稍后再试");
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.showNetworkError();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        RegisterPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * 检查手机号
     */
    void checkMobileAndSendCode() {
        // Checks stop at the first failure, so only one message is shown, and the SMS request goes
        // out only for a non-empty number that Helper.isPhoneNumber accepts.
        if (TextUtils.equals(mobile, "")) {
            view.showMessage("请输入手机号");
        } else if (!Helper.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机号");
        } else {
            sendSmsCode();
        }
    }

    /**
     * 检查手机号码、验证码、密码是否为空
     */
    void validateAndRegister(SpManager spManager) {
        if (TextUtils.equals("", mobile)) {
            view.showMessage("请输入手机号");
        } else if (!Helper.isPhoneNumber(mobile)) {
            view.showMessage("请输入正确的手机号");
        } else if (TextUtils.equals("", code)) {
            view.showMessage("请输入验证码");
        } else if (TextUtils.equals("", password) || !Helper.isNumberAndDigitalPassword(password)) {
            view.showMessage("请输入8-16位字母+数字组合密码");
        } else {
            register(spManager);
        }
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

    /**
     * Does not refresh the submit state, because the token is not among the fields checked there.
     */
    void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Enables submit only when mobile, code and password are all non-empty, without checking
     * format; for example, a filled mobile and password with code "" gives false. Format is
     * checked in validateAndRegister.
     */
    private void updateSubmitState() {
        if (TextUtils.equals(mobile, "")
                || TextUtils.equals("", code)
                || TextUtils.equals("", password)) {
            view.setFormValid(false);
        } else {
            view.setFormValid(true);
        }
    }
}
