/*
 * Binds the SuccessActivity label and layout fields to views in the inflated layout by id, failing
 * at bind time if any is missing or of the wrong type, and clears them again on unbind. It
 * registers no click listeners; SuccessActivity sets its own in initData.
 */
package com.oblanor.salesman.module.me.certification.certificationsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    target.mTvWaitCheck = Utils.findRequiredViewAsType(source, R.id.tv_wait_check, "field 'mTvWaitCheck'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvOrderCity = Utils.findRequiredViewAsType(source, R.id.tv_order_city, "field 'mTvOrderCity'", TextView.class);
    target.mRlAcceptOrderCity = Utils.findRequiredViewAsType(source, R.id.rl_accept_order_city, "field 'mRlAcceptOrderCity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // A second unbind throws because target is cleared on the first call, and the fields are
    // nulled so the views can be released with the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaitCheck = null;
    target.mTvRealName = null;
    target.mTvIdCard = null;
    target.mTvCompanyName = null;
    target.mTvOrderCity = null;
    target.mRlAcceptOrderCity = null;
  }
}
