/*
 * Binds the settings screen's views and sends clicks on the logout button and the change-password
 * view to onViewClicked. Both clicks go through debouncing listeners. The clicked views are also
 * kept in fields, so that unbind can detach their listeners after it has nulled the bound fields.
 * A second unbind throws.
 */
package com.oblanor.salesman.module.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.togglebutton.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View viewAlertPassword;
    private View viewBackLogin;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvOrderCity = Utils.findRequiredViewAsType(source, R.id.tv_order_city, "field 'mTvOrderCity'", TextView.class);
        target.mTbProtectSetting = Utils.findRequiredViewAsType(source, R.id.tb_protect_setting, "field 'mTbProtectSetting'", ToggleButton.class);
        // A single lookup serves both the button field and its click listener.
        View view = Utils.findRequiredView(source, R.id.btn_back_login, "field 'mBtnBackLogin' and method 'onViewClicked'");
        target.mBtnBackLogin = Utils.castView(view, R.id.btn_back_login, "field 'mBtnBackLogin'", Button.class);
        viewBackLogin = view;
        // A debouncing listener ignores further clicks until a posted reset has run, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
        // The divider lines are bound as plain views because only their visibility changes.
        target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mLlOrderCity = Utils.findRequiredViewAsType(source, R.id.ll_order_city, "field 'mLlOrderCity'", LinearLayout.class);
        target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
        // The change-password view has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tv_alert_password, "method 'onViewClicked'");
        viewAlertPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCompanyName = null;
        target.mTvOrderCity = null;
        target.mTbProtectSetting = null;
        target.mBtnBackLogin = null;
        target.mLlCompanyName = null;
        target.mLine1 = null;
        target.mLlOrderCity = null;
        target.mLine2 = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listeners.
        viewBackLogin.setOnClickListener(null);
        viewBackLogin = null;
        viewAlertPassword.setOnClickListener(null);
        viewAlertPassword = null;
    }
}
