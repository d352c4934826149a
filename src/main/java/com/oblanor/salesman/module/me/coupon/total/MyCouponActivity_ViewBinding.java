/*
 * Binds MyCouponActivity's tab layout and view pager fields to their views by id, and clears them
 * again on unbind.
 */
package com.oblanor.salesman.module.me.coupon.total;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the field in the message, if the id is missing from the layout or
    // the view has another type.
    target.mTlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'mTlTabLayout'", TabLayout.class);
    target.mVpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'mVpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // Because target is nulled before the fields, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTabLayout = null;
    target.mVpViewPager = null;
  }
}
