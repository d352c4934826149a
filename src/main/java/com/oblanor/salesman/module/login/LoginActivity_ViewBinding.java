/*
 * Connects LoginActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, assigns it to the activity's field and routes clicks on
 * the login button and the forgot-password text to onViewClicked. unbind reverses all of this and
 * can run only once.
 */
package com.oblanor.salesman.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.AutoEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewBtnLogin;
    private View viewTvForgetPassword;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail at binding time if the layout lacks the id or the view has
        // a different type, rather than leaving a null field behind.
        target.mAetMobileNumber = Utils.findRequiredViewAsType(source, R.id.aet_mobileNumber, "field 'mAetMobileNumber'", AutoEditText.class);
        target.mAetPassword = Utils.findRequiredViewAsType(source, R.id.aet_password, "field 'mAetPassword'", AutoEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        // The raw view is kept so that unbind can detach its listener after the activity's field
        // has been cleared.
        viewBtnLogin = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession before forwarding
        // the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivIconPassword = Utils.findRequiredViewAsType(source, R.id.iv_icon_password, "field 'ivIconPassword'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAetMobileNumber = null;
        target.mAetPassword = null;
        target.mBtnLogin = null;
        target.mTvForgetPassword = null;
        target.ivIconPassword = null;

        // Removing the listeners breaks the link from these views back to the activity through the
        // click handlers.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
    }
}
