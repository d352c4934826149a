/*
 * Attaches RegisterActivity's fields and click handler to the layout: the constructor finds the
 * four inputs, the checkbox and three clickable views by id, and routes clicks on the register
 * button, agreement text and send-code text to onViewClicked through debounced listeners. The
 * three clickable views are also kept in fields here so unbind can detach their listeners after
 * clearing the activity's references. unbind may run once; a second call throws.
 */
package com.oblanor.salesman.module.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.AutoEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it to reject repeated calls, then sets it to null.
   */
  private RegisterActivity target;

  private View viewTvSendCode;

  private View viewTvAgreement;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or the view is not the
    // expected type.
    target.mAetMobileNumber = Utils.findRequiredViewAsType(source, R.id.aet_mobileNumber, "field 'mAetMobileNumber'", AutoEditText.class);
    target.mAetCode = Utils.findRequiredViewAsType(source, R.id.aet_code, "field 'mAetCode'", AutoEditText.class);
    target.mAetPassword = Utils.findRequiredViewAsType(source, R.id.aet_password, "field 'mAetPassword'", AutoEditText.class);
    target.mAetRegisterInviteCode = Utils.findRequiredViewAsType(source, R.id.aet_register_invite_code, "field 'mAetRegisterInviteCode'", AutoEditText.class);
    // The register button is both a field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    // Every click reaches onViewClicked, which tells the three ids apart and applies its own
    // fast-click filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checkBox, "field 'mCbCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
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
    RegisterActivity target = this.target;
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAetMobileNumber = null;
    target.mAetCode = null;
    target.mAetPassword = null;
    target.mAetRegisterInviteCode = null;
    target.mBtnRegister = null;
    target.mCbCheckBox = null;
    target.mTvAgreement = null;
    target.mTvSendCode = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous click
    // listeners.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
  }
}
