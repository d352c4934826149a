/*
 * Form screen that pushes every edit of the phone, code and password fields to ForgetPsdPresenter,
 * which keeps the form state. The presenter answers through setFormValid, startCountdown and
 * onResetSuccess. Taps on send-code and confirm pass a fast-click check before reaching the
 * presenter, and the countdown timer is cancelled when the screen is destroyed.
 */
package com.oblanor.salesman.module.forgetpsd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;
import com.oblanor.salesman.widget.TimeCount;

/**
 * 忘记密码：手机号收短信验证码后设置新密码，成功后回到登录页。
 */
public class ForgetPsdActivity extends BaseNewActivity implements ForgetPsdContract.ForgetPsdView, View.OnClickListener {

    private TextView mTvSendCode;
    private Button mBtnConfirm;
    /**
     * Same object as presenter, kept typed so presenter methods can be called without casts.
     * createPresenter runs before initData, so it is set before any listener uses it.
     */
    private ForgetPsdPresenter forgetPsdPresenter;
    /**
     * Countdown shown on the send-code text; it is replaced for each new code and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;

    public static void start(Context context, String loginType) {
        context.startActivity(new Intent(context, ForgetPsdActivity.class).putExtra("LOGIN_TYPE", loginType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected BasePresenter createPresenter() {
        forgetPsdPresenter = new ForgetPsdPresenter(this);
        return forgetPsdPresenter;
    }

    @Override
    public void initData() {
        setTitle("忘记密码");
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        AutoEditText password = (AutoEditText) findViewById(R.id.aet_password);
        password.setShowPwdIcon(R.mipmap.eye_open);
        password.setHidePwdIcon(R.mipmap.eye_close);
        password.setType("password");
        ((AutoEditText) findViewById(R.id.aet_mobileNumber)).addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the whole current text, so the presenter always holds the
                // latest value without reading the views.
                forgetPsdPresenter.setMobile(s.toString());
            }
        });
        ((AutoEditText) findViewById(R.id.aet_code)).addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                forgetPsdPresenter.setCode(s.toString());
            }
        });
        password.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                forgetPsdPresenter.setPassword(s.toString());
            }
        });
        mTvSendCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        // A tap that isFastClick() flags is ignored, so a quick double tap does not send two
        // requests.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_send_code) {
            forgetPsdPresenter.checkMobileAndSendCode();
        } else if (v.getId() == R.id.btn_confirm) {
            forgetPsdPresenter.validateAndReset(spManager);
        }
    }

    @Override
    public void setFormValid(boolean isValid) {
        // The confirm button is enabled only while the presenter reports the form as valid.
        mBtnConfirm.setEnabled(isValid);
    }

    @Override
    public void startCountdown() {
        // A running countdown is cancelled first, so two timers never write to the same TextView.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(60L, mTvSendCode);
        timeCount.start();
    }

    @Override
    public void onResetSuccess() {
        ToastUtils.showToast("密码修改成功，请重新登录");
        // The toast stays visible after finish(), and the screen that started this one comes back.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops updating the view once the
        // screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // BaseView's loading calls use the in-page overlay from BaseNewActivity, not the dialog.
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Empty adapter, so each field listener only has to implement afterTextChanged.
     */
    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
