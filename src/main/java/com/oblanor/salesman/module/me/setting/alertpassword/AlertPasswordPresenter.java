/*
 * Holds the three password inputs as the screen reports them and enables submission only when none
 * is empty. On submit it checks format and equality, then sends a change request with the stored
 * mobile. After success the view calls loginWithNewPassword, which reuses the mobile and
 * newPassword from that request. It encrypts a login payload with the stored secret key, then
 * decrypts the response and writes the session fields into SpManager before asking the view to
 * navigate. The calls must therefore run in the order validateAndSubmit, submitChange,
 * loginWithNewPassword; logging in before a change sends an empty mobile.
 */
package com.oblanor.salesman.module.me.setting.alertpassword;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.AlertPwdInfo;
import com.oblanor.salesman.info.LoginInfo;
import com.oblanor.salesman.info.Token;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.respbean.LoginClearBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class AlertPasswordPresenter extends BasePresenter<AlertPasswordContract.AlertPasswordView> {

    private AlertPasswordContract.AlertPasswordView view;
    /**
     * Starts as "" so a field the user has not touched counts as empty in updateSubmitButton.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String sureNewPassword = "";
    /**
     * Captured in submitChange and reused by loginWithNewPassword, so the re-login uses the same
     * number that the change was made for.
     */
    private String mobile = "";

    public AlertPasswordPresenter(AlertPasswordContract.AlertPasswordView view){
        this.view = view;
    }

    /**
     * Opens the loading dialog; success goes on to view.onChangeSuccess, and an error closes the
     * dialog and shows the server message.
     */
    public void submitChange(String mobile){
        this.mobile = mobile;
        view.showLoading();
        // Only mobile, old and new password are sent; the confirmation is checked locally in
        // validateAndSubmit.
        AlertPwdInfo alertPwdInfo = new AlertPwdInfo();
        alertPwdInfo.setMobile(mobile);
        alertPwdInfo.setOldPwd(oldPassword);
        alertPwdInfo.setNewPwd(newPassword);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().changePassword(alertPwdInfo),
                new ApiObserver<Object>() {
                    @Override
                    protected void handleResult(Object data) {
                        view.onChangeSuccess();
                    }

                    @Override
                    protected void showError(String msg, int errorCode) {
                        view.showNetworkError();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        // The qualified this is needed because the anonymous observer has its own
                        // addDisposable, which a plain call would recurse into.
                        AlertPasswordPresenter.this.addDisposable(d);
                    }
                }
        );
    }

    void setOldPassword(String pass){
        oldPassword = pass;
        updateSubmitButton();
    }

    void setNewPassword(String pass){
        newPassword = pass;
        updateSubmitButton();
    }

    void setSureNewPassword(String pass){
        sureNewPassword = pass;
        updateSubmitButton();
    }

    /**
     * Only emptiness matters here, and format is checked on submit. Example: old "a", new "a1" and
     * an empty confirmation disable the button; typing one character into the confirmation enables
     * it.
     */
    private void updateSubmitButton(){
        if (TextUtils.equals("", oldPassword)
                || TextUtils.equals("", newPassword)
                || TextUtils.equals("", sureNewPassword)){
            view.setCompleteEnabled(false);
        } else {
            view.setCompleteEnabled(true);
        }
    }

    public void validateAndSubmit(SpManager spManager){
        // Both fields are checked, so a malformed confirmation is reported as a format error
        // rather than a mismatch. The message asks for an 8 to 16 character letter-and-digit
        // password; the rule itself is in Helper.
        if (!Helper.isNumberAndDigitalPassword(newPassword)
                || !Helper.isNumberAndDigitalPassword(sureNewPassword)) {
            view.showMessage("请输入8-16位字母+数字组合密码");
            return;
        }
        // Reached only after both pass the format check; TextUtils.equals compares content, so two
        // equal strings from different edits match.
        if (!TextUtils.equals(newPassword, sureNewPassword)){
            view.showMessage("两次输入密码不一致");
            return;
        }
        // The mobile comes from storage, not from the screen's label.
        submitChange(spManager.getMobile(""));
    }

    public void loginWithNewPassword(final SpManager spManager){
        // The same key encrypts the request and decrypts the response, so it is read once and
        // captured as final for the callback.
        final String secretKey = spManager.getSecretKey("");

        LoginInfo info = new LoginInfo();
        info.setMobile(mobile);
        info.setPassword(newPassword);
        Token token = new Token();
        token.setAuthType("1");
        token.setPlatform("1");
        info.setToken(token);
        String json = GsonUtil.toJson(info);

        // If encryption throws, the trace is printed, encryptData stays null and that null is what
        // goes into the request map.
        String encryptData = null;
        try {
            encryptData = TripleDesCrypto.encrypt(secretKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("encryptData", encryptData);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().login(params),
                new ApiObserver<LoginBean>() {
                    @Override
                    protected void handleResult(LoginBean loginBean) {
                        // Dismisses the loading dialog opened in submitChange before the response
                        // is processed.
                        view.showNetworkError();
                        // A decrypt or parse failure or a null token is caught here. The trace is
                        // printed, navigateAfterLogin is not called, and the user stays on this
                        // screen with the dialog already closed.
                        try {
                            String loginJson = TripleDesCrypto.decrypt(secretKey, loginBean.getEncryptResultData());
                            LoginClearBean clearBean = GsonUtil.fromJson(loginJson, LoginClearBean.class);
                            spManager.putUserId(clearBean.getToken().getUserId());
                            spManager.putMobile(clearBean.getMobile());
                            spManager.putAccessToken(clearBean.getToken().getAccessToken());
                            // Concatenating with "" stores the verification flag as a string.
                            spManager.putIsVerified(clearBean.getNameIdVerified()+"");
                            spManager.putRefreshToken(clearBean.getToken().getRefreshToken());
                            spManager.putSessionId(clearBean.getToken().getSessionId());
                            spManager.putIsVip(clearBean.getIsVip());
                            spManager.putIsVipFrozen(clearBean.getIsVipFrozen());
                            spManager.putIsVipOpenSuccess(clearBean.getIsVipOpenSuccess());
                            spManager.putContractUser(clearBean.getIsContractedUser());
                            // Keeps the previously stored city when the response carries none or
                            // an empty one.
                            if (clearBean.getCity() != null && !TextUtils.isEmpty(clearBean.getCity())){
                                spManager.putAcceptOrderCity(clearBean.getCity());
                            }
                            // Example: isNeedOpenVip 1 passes true; 0 or any other value passes
                            // false.
                            view.navigateAfterLogin(clearBean.getIsNeedOpenVip() == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void showError(String msg, int errorCode) {
                        view.showNetworkError();
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        AlertPasswordPresenter.this.addDisposable(d);
                    }
                }
        );
    }
}
