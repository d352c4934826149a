/*
 * Connects PaySuccessActivity's two TextView fields to the views found in source, and routes
 * debounced clicks on the description text to onViewClicked. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.oblanor.salesman.module.me.pay.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewPaySuccessDesc;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'mTvPaySuccess'", TextView.class);
    // The description view is kept in viewPaySuccessDesc so that unbind can later remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_success_desc, "field 'mTvPaySuccessDesc' and method 'onViewClicked'");
    target.mTvPaySuccessDesc = Utils.castView(view, R.id.tv_pay_success_desc, "field 'mTvPaySuccessDesc'", TextView.class);
    viewPaySuccessDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above instead of touching
    // released views.
    this.target = null;

    target.mTvPaySuccess = null;
    target.mTvPaySuccessDesc = null;

    viewPaySuccessDesc.setOnClickListener(null);
    viewPaySuccessDesc = null;
  }
}
