/*
 * Runs the registration form: every edit to the mobile, code, password and invite-code fields is
 * pushed to RegisterPresenter, which reports back through setFormValid. The register button is
 * enabled only while the form is valid and the agreement box is ticked. Send-code and register
 * taps go to the presenter; after registering, the view asks it to log in, and a successful result
 * clears the activity stack, posts a sticky tab event and sets the push alias. Only a launch
 * marked GUIDE then opens MainActivity.
 */
package com.oblanor.salesman.module.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;
import com.oblanor.salesman.widget.TimeCount;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseNewActivity implements RegisterContract.RegisterView {

    @BindView(R.id.aet_mobileNumber)
    AutoEditText mAetMobileNumber;
    @BindView(R.id.aet_code)
    AutoEditText mAetCode;
    @BindView(R.id.aet_password)
    AutoEditText mAetPassword;
    @BindView(R.id.aet_register_invite_code)
    AutoEditText mAetRegisterInviteCode;
    @BindView(R.id.cb_checkBox)
    CheckBox mCbCheckBox;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    /**
     * Last validity reported by the presenter; it starts false, so the button stays off until the
     * first report.
     */
    private boolean formValid;
    /**
     * Starts true, so the agreement does not block the button until the box is unticked.
     */
    private boolean agreementChecked = true;
    /**
     * Replaced in initView by the LOGIN_TYPE extra, which is null when the intent carries none.
     */
    private String loginType = "";
    /**
     * Set in newRegisterPresenter; the input listeners call it, so it must exist before any field
     * changes.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return newRegisterPresenter();
    }


    /**
     * 跳转RegisterActivity
     *
     * @param context 上下文
     */
    public static void start(Context context, String fromActivityName) {
        // fromActivityName becomes the LOGIN_TYPE extra; passing GUIDE makes a successful
        // registration open MainActivity.
        context.startActivity(new Intent(context, RegisterActivity.class)
                .putExtra("LOGIN_TYPE", fromActivityName));
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.register));
        setRightText(getString(R.string.login));
        bindInputListeners();
        // setFlags replaces all paint flags and so clears anti-aliasing, which the next line turns
        // back on.
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvAgreement.getPaint().setAntiAlias(true);
    }

    private void bindInputListeners() {
        // 绑定手机号输入变化
        mAetMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends the whole current text, so the presenter always holds the latest
                // full value.
                registerPresenter.setMobile(editable.toString());
            }
        });

        // 绑定验证码输入变化
        mAetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                registerPresenter.setCode(editable.toString());
            }
        });

        // 绑定密码输入变化
        mAetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                registerPresenter.setPassword(editable.toString());
            }
        });

        // 绑定邀请码输入变化
        mAetRegisterInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The invite-code text is stored through setUserToken.
                registerPresenter.setUserToken(editable.toString());
            }
        });

        // 绑定协议勾选变化
        mCbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checkbox changes re-evaluate the button directly; validity changes reach it
                // through setFormValid instead.
                agreementChecked = isChecked;
                updateRegisterButton();
            }
        });

        // 绑定右侧登录按钮
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login text only closes this screen through activityManager.
                activityManager.popActivity();
            }
        });
    }

    @Override
    public void initView() {
        loginType = getIntent().getStringExtra("LOGIN_TYPE");
    }

    /**
     * 创建并保存注册Presenter
     *
     * @return 注册Presenter
     */
    protected RegisterPresenter newRegisterPresenter() {
        registerPresenter = new RegisterPresenter(this);
        return registerPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_send_code, R.id.btn_register, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, in addition to the debouncing done by the view
        // binding.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_code:
                // 发送验证码
                registerPresenter.checkMobileAndSendCode();
                break;
            case R.id.btn_register:
                // spManager is handed to the presenter for validation and registration.
                registerPresenter.validateAndRegister(spManager);
                break;
            case R.id.tv_agreement:
                WebCommonActivity.start(this,
                        "https://h5.salesapp.example/salesman/protocol/registerProtocol.html");
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void setFormValid(boolean formValid) {
        this.formValid = formValid;
        updateRegisterButton();
    }

    private void updateRegisterButton() {
        // E.g. formValid true with the box unticked keeps the button disabled; both must be true.
        if (formValid && agreementChecked) {
            mBtnRegister.setEnabled(true);
        } else {
            mBtnRegister.setEnabled(false);
        }
    }

    @Override
    public void startCountdown() {
        // The loading view is closed before a TimeCount of 60 starts on the send-code label.
        hideLoadingView();
        new TimeCount(60L, mTvSendCode).start();
    }

    @Override
    public void onRegistered() {
        // Registration is followed by a login through the presenter, using the same spManager.
        registerPresenter.login(spManager);
    }

    @Override
    public void onRegisterSuccess(boolean isNeedOpenVip) {
        // Sticky, so this tab-0 event with the VIP flag stays available to a subscriber that
        // registers after this screen closes.
        EventBus.getDefault().postSticky(new MainPageTabEvent(0, isNeedOpenVip, true));

        String userId = spManager.getUserId("");
        String mobile = spManager.getMobile("");
        //设置极光推送alias别名
        if (!TextUtils.isEmpty(userId)) {
            // Skipped when no user id is stored; otherwise the id must be numeric text, since it
            // is parsed to an int and passed along with the mobile number as the alias.
            JPushInterface.setAlias(getApplicationContext(), Integer.parseInt(userId), mobile);
        }
        // All activities are popped first; TextUtils.equals treats a null loginType as not GUIDE,
        // so no MainActivity is opened then.
        activityManager.popAllActivity();
        if (TextUtils.equals(loginType, "GUIDE")) {
            openActivity(RegisterActivity.this, MainActivity.class, null);
        }
    }
}
