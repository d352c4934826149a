/*
 * Settings screen showing company details, a switch for new-order messages, a change-password
 * entry and logout. The switch first shows the state stored under "toggle_data", and then initView
 * sends -1 to the presenter; its reply sets the switch through showToggleOn or showToggleOff,
 * which also store the state shown. Flipping the switch sends 1 or 0, and on failure the presenter
 * puts the switch back. Logout clears the login, removes the push alias, posts a clear-data event
 * and closes the screen.
 */
package com.oblanor.salesman.module.me.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.LoginOutClearDataEvent;
import com.oblanor.salesman.module.me.setting.alertpassword.AlertPasswordActivity;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.togglebutton.ToggleButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 设置页面
 */

public class SettingActivity extends BaseNewActivity implements
        SettingContract.SettingView {
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_order_city)
    TextView mTvOrderCity;
    @BindView(R.id.tb_protect_setting)
    ToggleButton mTbProtectSetting;
    @BindView(R.id.btn_back_login)
    Button mBtnBackLogin;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.ll_order_city)
    LinearLayout mLlOrderCity;
    @BindView(R.id.line2)
    View mLine2;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity
                .class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        //按本地保存的状态先设置开关
        int toggleData = (int) spManager.get("toggle_data", -1,
                "message_sale");
        if (toggleData != -1) {
            ((SettingPresenter) presenter).applyToggle
                    (toggleData == 1 ? 0 : 1);
        }
        setTitle("设置");
        showCompanyInfo();
        setupToggle();
    }

    private void showCompanyInfo() {
        // A verified value of 2 hides the company and order-city rows together with their
        // dividers; any other value shows the stored name and city.
        if(spManager.getIsVerified() == 2){
            hideViews(mLlCompanyName,mLine1,mLlOrderCity,mLine2);
        }else {
            mTvCompanyName.setText(spManager.getCompanyName(""));
            mTvOrderCity.setText(spManager.getOrderCity(""));
        }
    }

    private void setupToggle() {
        mTbProtectSetting.setOnToggleChanged(new ToggleButton
                .OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Sends 1 when switched on and 0 when switched off; the server's reply then sets
                // the final state.
                int onProtect = on ? 1 : 0;
                ((SettingPresenter) presenter).updateSaleMessage
                        (onProtect);
            }
        });
    }

    /**
     * Sends -1 to the presenter, and the reply sets the switch.
     */
    @Override
    public void initView() {
        ((SettingPresenter) presenter).updateSaleMessage(-1);
    }

    protected SettingPresenter newPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.tv_alert_password, R.id.btn_back_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alert_password:
                AlertPasswordActivity.start
                        (this);
                break;
            case R.id.btn_back_login:
                // The dialog can't be dismissed by tapping outside it; only "confirm" logs out,
                // and "cancel" just closes it.
                new AlertDialog(this).builder().setMsg("确认退出登录？")
                        .setCancelable(false).
                        setPositiveButton("确认", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        }).setNegativeButton("取消", getResources()
                        .getColor(R
                                .color.titlebar_text), new View
                        .OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                    }
                }).
                        show();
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
        // The presenter calls this on failure, while success goes through showNetworkError; both
        // dismiss loading.
        dismissLoading();
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
    }

    private void logout() {
        //退出登录前 解绑推送别名
        String userId = spManager.getUserId("");
        spManager.loginOut();
        if (!TextUtils.isEmpty(userId)) {
            // The id is passed as an int, so an id that isn't an integer makes parseInt throw.
            JPushInterface.deleteAlias(getApplicationContext(),
                    Integer.parseInt(userId));
        }
        //清空首页数据
        EventBus.getDefault().post(new LoginOutClearDataEvent());
        ToastUtils.showToast("退出登录成功");
        finish();

    }

    @Override
    public void showToggleOff() {
        mTbProtectSetting.setToggleOff();
        // the shown state is kept for the next opening (read in initData)
        spManager.put("toggle_data", 0, "message_sale");
    }

    @Override
    public void showToggleOn() {
        mTbProtectSetting.setToggleOn();
        spManager.put("toggle_data", 1, "message_sale");

    }
}
