/*
 * Holds the login form state for LoginActivity and turns it into an encrypted login request. The
 * view pushes each edit through setMobile and setPassword, which keep the login button enabled
 * only while both values are non-empty. Before onLoginClick, the view must supply the triple-DES
 * key, either a stored one through setEncryptKey or one produced by encryptDeviceInfo. login then
 * encrypts the credentials with that key, sends them, decrypts the reply with the same key and
 * writes the session data into SpManager before reporting success.
 */
package com.oblanor.salesman.module.login;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.DeviceInfo;
import com.oblanor.salesman.info.LoginInfo;
import com.oblanor.salesman.info.Token;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.respbean.LoginClearBean;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.utils.DeviceUuidFactory;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {
    private final LoginContract.LoginView loginView;

    private String mobile = "";
    private String password = "";

    /**
     * Empty until setEncryptKey or encryptDeviceInfo runs. login uses it both to encrypt the
     * request and to decrypt the response, so both directions depend on the same value.
     */
    private String encryptKey = "";


    public LoginPresenter(LoginContract.LoginView loginView) {
        this.loginView = loginView;
    }

    public void login(final SpManager manager) {
        // The loading view shown here is dismissed through showNetworkError in every branch of the
        // observer below.
        loginView.showLoading();
        //先封装LoginInfo对象
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setMobile(mobile);
        loginInfo.setPassword(password);
        /**
         * 封装token对象
         */
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("1");
        loginInfo.setToken(token);

        Gson gson = new Gson();
        // The whole LoginInfo, including the nested token, is serialized to JSON, and that text is
        // what gets encrypted.
        String loginJson = gson.toJson(loginInfo);

        //加密
        String encryptData = null;
        // If encryption throws, the stack trace is printed and encryptData stays null; the request
        // is still sent with that value.
        try {
            encryptData = TripleDesCrypto.encrypt(encryptKey, loginJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        // The body sent to login has a single entry, encryptData, holding the ciphertext.
        map.put("encryptData", encryptData);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().login(map), new ApiObserver<LoginBean>() {

            @Override
            protected void addDisposable(Disposable disposable) {
                LoginPresenter.this.addDisposable(disposable);
            }

            @Override
            protected void showError(String message, int errorCode) {
                loginView.showNetworkError();
                loginView.showMessage(message);
            }

            @Override
            protected void handleResult(LoginBean data) {
                try {
                    // The reply's encryptResultData is decrypted with the same encryptKey used for
                    // the request and then parsed into LoginClearBean. Any exception from
                    // decryption, parsing or a missing token lands in the catch below and shows
                    // the generic failure message.
                    String decryptedJson = TripleDesCrypto.decrypt(encryptKey, data.getEncryptResultData());
                    LoginClearBean loginClearBean = GsonUtil.fromJson(decryptedJson, LoginClearBean.class);
                    manager.putMobile(loginClearBean.getMobile());
                    manager.putUserId(loginClearBean.getToken().getUserId());
                    manager.putAccessToken(loginClearBean.getToken().getAccessToken());
                    manager.putRefreshToken(loginClearBean.getToken().getRefreshToken());
                    manager.putSessionId(loginClearBean.getToken().getSessionId());
                    manager.putIsVerified(loginClearBean.getNameIdVerified() + "");
                    manager.putIsVip(loginClearBean.getIsVip());
                    manager.putIsVipFrozen(loginClearBean.getIsVipFrozen());
                    manager.putIsVipOpenSuccess(loginClearBean.getIsVipOpenSuccess());//VIP开通成功与否
                    manager.putContractUser(loginClearBean.getIsContractedUser());
                    // The accept-order city is written only when it is non-null and non-empty, so
                    // a reply without one leaves any previously stored city in place.
                    if (loginClearBean.getCity() != null && !TextUtils.isEmpty(loginClearBean.getCity())) {
                        manager.putAcceptOrderCity(loginClearBean.getCity());
                    }
                    // Hides the loading view before navigation. onLoginSuccess receives true only
                    // when isNeedOpenVip equals 1; any other value means false.
                    loginView.showNetworkError();
                    loginView.onLoginSuccess(loginClearBean.getIsNeedOpenVip() == 1);

                } catch (Exception e) {
                    e.printStackTrace();
                    loginView.showNetworkError();
                    loginView.showMessage("登录失败，请稍后再试");
                }
            }
        });
    }

    public void encryptDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        String deviceName = DeviceUtils.getDeviceName();
        String deviceRelease = DeviceUtils.getDeviceRelease();
        String uuid = new DeviceUuidFactory(AppUtils.getAppContext()).getDeviceUuid().toString();
        String versionName = DeviceUtils.getVersionName(AppUtils.getAppContext());
        String deviceBrand = DeviceUtils.getDeviceBrand();

        deviceInfo.setAppName("1");
        deviceInfo.setAppVersion(versionName);
        deviceInfo.setDeviceId(uuid);
        deviceInfo.setDeviceType(deviceName);
        deviceInfo.setOsVersion(deviceRelease);
        deviceInfo.setManufacturer(deviceBrand);
        // The JSON of this device description is encrypted under a constant key, and the resulting
        // ciphertext itself becomes encryptKey. If encryption throws, encryptKey keeps its
        // previous value.
        String deviceJson = GsonUtil.toJson(deviceInfo);
        try {
            encryptKey =TripleDesCrypto.encrypt("YOUR_DEVICE_INFO_KEY", deviceJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setEncryptKey(String key) {
        this.encryptKey = key;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        refreshLoginButton();
    }

    public void setPassword(String password) {
        this.password = password;
        refreshLoginButton();
    }

    public void onLoginClick(SpManager manager) {
        // The checks run in order and stop at the first failure: an invalid phone number shows its
        // message even when the password is also invalid. login runs only when both Helper checks
        // pass.
        if (!Helper.isPhoneNumber(mobile)) {
            loginView.showMessage("请输入正确的手机号");
        } else if (!Helper.isNumberAndDigitalPassword(password)) {
            loginView.showMessage("请输入8-16位字母+数字组合密码");
        } else {
            login(manager);
        }
    }

    private void refreshLoginButton() {
        // For example, a filled mobile with an empty password disables the button; only two
        // non-empty values enable it. No format check happens here; that is left to onLoginClick.
        if (TextUtils.equals(mobile, "") || TextUtils.equals(password, "")) {
            loginView.setLoginButtonEnabled(false);
        } else {
            loginView.setLoginButtonEnabled(true);
        }
    }

}
