/*
 * Runs the screen for changing the account password. It shows the stored mobile number and
 * forwards every edit of the three password fields to the presenter, which decides whether the
 * complete button is enabled. Tapping complete hands validation and the change request to the
 * presenter. On success the presenter logs in again and calls back navigateAfterLogin, which posts
 * a sticky tab event, sets the push alias and closes the activity stack. The watchers and the
 * click handler use the presenter field without a null check, so createPresenter must have run
 * before any text edit or tap.
 */
package com.oblanor.salesman.module.me.setting.alertpassword;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;

import org.greenrobot.eventbus.EventBus;

public class AlertPasswordActivity extends BaseNewActivity implements AlertPasswordContract.AlertPasswordView {

    @BindView(R.id.aet_mobile_number)
    TextView mobileNumber;
    @BindView(R.id.aet_old_password)
    AutoEditText mAetOldPassword;
    @BindView(R.id.aet_new_password)
    AutoEditText mAetNewPassword;
    @BindView(R.id.aet_sure_new_password)
    AutoEditText mAetSureNewPassword;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Assigned only in initPresenter; kept with its concrete type because the setters and
     * validateAndSubmit are not part of BasePresenter.
     */
    private AlertPasswordPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Passes no extras; the mobile number shown here is read from spManager, not from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AlertPasswordActivity.class));
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.alert_password));
        // The empty default leaves the label blank when no mobile has been stored.
        mobileNumber.setText(spManager.getMobile(""));
        // Each watcher pushes every change, including a field cleared back to "", so the
        // presenter's copy of all three inputs always matches the screen.
        bindPasswordWatchers();
    }

    private void bindPasswordWatchers() {
        mAetOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setOldPassword(s.toString());
            }
        });

        mAetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setNewPassword(s.toString());
            }
        });

        mAetSureNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setSureNewPassword(s.toString());
            }
        });
    }

    @Override
    public void initView() {
    }

    /**
     * Returns the same instance that is stored in presenter, so the base class and this activity
     * share one presenter.
     */
    protected AlertPasswordPresenter initPresenter() {
        presenter = new AlertPasswordPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_password;
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // Hands over spManager so the presenter reads the mobile at the moment of submission
        // rather than from the label.
        presenter.validateAndSubmit(spManager);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Left empty because the loading dialog opened by showLoading is closed through
     * showNetworkError on every path.
     */
    @Override
    public void hideLoading() {}

    @Override
    public void showNetworkError() {
        // Also called by the presenter after a successful re-login, so it is the general way to
        // dismiss the loading dialog, not only an error handler.
        hideLoadingDialog();
    }

    @Override
    public void setCompleteEnabled(boolean enable) {
        mBtnComplete.setEnabled(enable);
    }

    /**
     * Reached only from the change request's success callback; the re-login reuses the mobile and
     * new password the presenter captured for that request.
     */
    @Override
    public void onChangeSuccess() {
        // Log in again with the new password
        presenter.loginWithNewPassword(spManager);
    }

    @Override
    public void navigateAfterLogin(boolean goToContract) {
        // Posted sticky so a subscriber that registers after this screen closes still receives it;
        // goToContract is true only when the login result's isNeedOpenVip equals 1.
        EventBus.getDefault().postSticky(new MainPageTabEvent(0,goToContract,false));
        String user_id = spManager.getUserId("");
        String phoneNumber = spManager.getMobile("");
        // Skips the alias when no user id is stored; a stored id that is not numeric makes
        // Integer.parseInt throw NumberFormatException.
        if(!user_id.equals("")){
            JPushInterface.setAlias(getApplicationContext(), Integer.parseInt(user_id),phoneNumber);
        }
        // Pops every activity tracked by activityManager, this one included.
        activityManager.popAllActivity();
    }
}
