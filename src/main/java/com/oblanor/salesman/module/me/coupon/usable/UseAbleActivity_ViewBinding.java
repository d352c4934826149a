/*
 * Binds UseAbleActivity's not-use text view and coupon list by id, wires the text view's click to
 * onViewClicked, and undoes both on unbind.
 */
package com.oblanor.salesman.module.me.coupon.usable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class UseAbleActivity_ViewBinding implements Unbinder {
  private UseAbleActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View notUseCouponView;

  @UiThread
  public UseAbleActivity_ViewBinding(final UseAbleActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the description names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_not_use_coupon, "field 'mTvNotUseCoupon' and method 'onViewClicked'");
    target.mTvNotUseCoupon = Utils.castView(view, R.id.tv_not_use_coupon, "field 'mTvNotUseCoupon'", TextView.class);
    notUseCouponView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseAbleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotUseCoupon = null;
    target.mRvRecyclerView = null;

    // Removing the listener releases the reference the anonymous listener holds to target.
    notUseCouponView.setOnClickListener(null);
    notUseCouponView = null;
  }
}
