/*
 * Binds PaymentActivity's views and clicks with ButterKnife. The constructor looks up the confirm
 * button and three text views in source, and routes clicks on the confirm button and on the
 * recharge text to onViewClicked. Views that carry listeners are kept in fields so unbind can
 * remove those listeners. unbind also clears the activity's view fields and may be called only
 * once.
 */
package com.oblanor.salesman.module.home.payment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View confirmButtonView;

  private View rechargeView;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception ButterKnife throws when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPaymentBlanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_blance_amount, "field 'tvPaymentBlanceAmount'", TextView.class);
    target.tvPaymentOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_order_amount, "field 'tvPaymentOrderAmount'", TextView.class);
    target.tvPaymentOrderType = Utils.findRequiredViewAsType(source, R.id.tv_payment_order_type, "field 'tvPaymentOrderType'", TextView.class);
    // tv_recharge has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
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
    PaymentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.tvPaymentBlanceAmount = null;
    target.tvPaymentOrderAmount = null;
    target.tvPaymentOrderType = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
