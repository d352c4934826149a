/*
 * Butter Knife binding for PaymentSuccessActivity. The constructor finds the required tv_feedback
 * view, stores it in mTexvFeedback and routes its clicks through a debouncing listener to
 * onViewClicked. unbind reverses this once, clearing the field and the listener.
 */
package com.oblanor.salesman.module.home.payment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  /**
   * Kept so unbind can detach the click listener; the target's field is cleared separately.
   */
  private View feedbackView;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTexvFeedback' and method 'onViewClicked'");
    target.mTexvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTexvFeedback'", TextView.class);
    feedbackView = view;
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
    PaymentSuccessActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTexvFeedback = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
