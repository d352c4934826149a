/*
 * Runs the login screen as the view half of a presenter pair. Text typed into the phone and
 * password fields flows through watchers into LoginPresenter, which decides whether the login
 * button is enabled and sends the request. A login click first makes sure the presenter has an
 * encryption key, taken from preferences or derived from device info, and only then asks it to
 * validate and log in. The LOGIN_TYPE extra read at startup decides where back navigation goes and
 * is passed on to the register and forgot-password screens. On success a push alias is registered,
 * MainActivity starts and the activity stack is cleared.
 */
package com.oblanor.salesman.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.forgetpsd.ForgetPsdActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.register.RegisterActivity;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseNewActivity implements LoginContract.LoginView {
    @BindView(R.id.aet_mobileNumber)
    AutoEditText mAetMobileNumber;
    @BindView(R.id.aet_password)
    AutoEditText mAetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.iv_icon_password)
    ImageView ivIconPassword;
    /**
     * Set only by newPresenter; the watchers and the click handler call it directly, so it must
     * exist before any text change or click reaches them.
     */
    private LoginPresenter loginPresenter;
    /**
     * Stays empty unless the launching intent carries LOGIN_TYPE; the value "GUIDE" makes back
     * navigation open MainActivity before the stack is cleared.
     */
    private String loginType = "";

    @Override
    public void initData() {
        setTitle(getString(R.string.login));
        setRightText(getString(R.string.register));
        //显示隐藏密码
        mAetPassword.setShowPwdIcon(R.mipmap.eye_open);
        mAetPassword.setHidePwdIcon(R.mipmap.eye_close);
        mAetPassword.setType("password");
        //密码图标
        ivIconPassword.setImageResource(R.mipmap.icon_password);
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the phone number from preferences and blanks the password on every resume. Once
        // the watchers are attached, both assignments also reach the presenter, so the login
        // button stays disabled until a password is typed again.
        mAetMobileNumber.setText(spManager.getMobile(""));
        mAetPassword.setText("");
    }

    private void setupListeners() {
        mAetMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the presenter's copy of the field, which re-evaluates the
                // login button; an empty field disables it.
                loginPresenter.setMobile(s.toString());
            }
        });
        mAetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPresenter.setPassword(s.toString());
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.start(LoginActivity.this, loginType);
            }
        });
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving from the guide flow lands on MainActivity instead of just closing; in
                // both cases the tracked activities are popped afterwards.
                if (TextUtils.equals(loginType, "GUIDE")) {
                    openActivity(LoginActivity.this, MainActivity.class, null);
                }
                activityManager.popAllActivity();
            }
        });
    }

    @Override
    public void initView() {
        // Only an extra named LOGIN_TYPE is read; with no extras or no such key, loginType keeps
        // its empty default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("LOGIN_TYPE")) {
                loginType = bundle.getString("LOGIN_TYPE");
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        // Keeps a typed reference to the presenter handed to the base class, because the view code
        // needs LoginPresenter-specific methods such as setMobile and onLoginClick.
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_input;
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //密钥为空的情况下,重新获取密钥
                String secretKey = spManager.getSecretKey("");
                // When preferences hold no key, the presenter derives one from device info
                // instead. Either way the key is set before onLoginClick, because login encrypts
                // the request and decrypts the reply with it.
                if (TextUtils.equals("", secretKey)) {
                    loginPresenter.encryptDeviceInfo();
                } else {
                    loginPresenter.setEncryptKey(secretKey);
                }
                // Validation and the request happen in the presenter; spManager is passed so that
                // a successful reply can be stored.
                loginPresenter.onLoginClick(spManager);
                break;
            case R.id.tv_forget_password:
                ForgetPsdActivity.start(this, loginType);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {
        // This is the call that dismisses the loading view, both after request errors and after a
        // successful login.
        hideLoadingView();
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
    }

    @Override
    public void onLoginSuccess(boolean isNeedOpenVip) {
        // Posts a MainPageTabEvent with the presenter's VIP-opening flag before MainActivity
        // starts.
        EventBus.getDefault().post(new MainPageTabEvent(0, isNeedOpenVip, false));
        //调用极光推送接口注册
        String id = spManager.getUserId("");
        String mobile = spManager.getMobile("");
        // The alias is set only when a user id is stored. The id goes through Integer.parseInt, so
        // it must be numeric text, and the stored mobile is passed along with it.
        if (!id.equals("")) {
            JPushInterface.setAlias(getApplicationContext(), Integer.parseInt(id), mobile);
        }
        hideLoadingView();
        startActivity(new Intent(this, MainActivity.class));
        activityManager.popAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it mirrors the title bar's back button and returns true, so the
        // default back handling does not also run. Other keys go to the superclass.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (TextUtils.equals(loginType, "GUIDE")) {
                    openActivity(LoginActivity.this, MainActivity.class, null);
                }
                activityManager.popAllActivity();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
