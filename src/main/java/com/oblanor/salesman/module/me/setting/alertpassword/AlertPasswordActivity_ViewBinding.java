/*
 * Binds AlertPasswordActivity's layout views to its fields and routes clicks on the complete
 * button to onViewClicked through ButterKnife's debouncing listener. The constructor throws if a
 * required id is missing from source or has the wrong type, and unbind reverses the binding
 * exactly once.
 */
package com.oblanor.salesman.module.me.setting.alertpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.AutoEditText;

public class AlertPasswordActivity_ViewBinding implements Unbinder {
  private AlertPasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity fields are cleared.
   */
  private View completeView;

  @UiThread
  public AlertPasswordActivity_ViewBinding(final AlertPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.aet_mobile_number, "field 'mobileNumber'", TextView.class);
    target.mAetOldPassword = Utils.findRequiredViewAsType(source, R.id.aet_old_password, "field 'mAetOldPassword'", AutoEditText.class);
    target.mAetNewPassword = Utils.findRequiredViewAsType(source, R.id.aet_new_password, "field 'mAetNewPassword'", AutoEditText.class);
    target.mAetSureNewPassword = Utils.findRequiredViewAsType(source, R.id.aet_sure_new_password, "field 'mAetSureNewPassword'", AutoEditText.class);
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.mobileNumber = null;
    target.mAetOldPassword = null;
    target.mAetNewPassword = null;
    target.mAetSureNewPassword = null;
    target.mBtnComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
