/*
 * Wires GuideActivity's view fields and click handler to the inflated layout. The constructor
 * looks up each required view, assigns it to the target and attaches a click listener to the login
 * and skip views that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * the listeners.
 */
package com.oblanor.salesman.module.guid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so unbind can detach the listener from this view after the target's fields are
   * nulled.
   */
  private View loginOrRegisterView;

  private View skipView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mGuideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'mGuideViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister' and method 'onViewClicked'");
    target.mBtnLoginOrRegister = Utils.castView(view, R.id.btn_login_or_register, "field 'mBtnLoginOrRegister'", Button.class);
    loginOrRegisterView = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlPointContainer = Utils.findRequiredViewAsType(source, R.id.ll_point_container, "field 'mLlPointContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call fails here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideViewPager = null;
    target.mBtnLoginOrRegister = null;
    target.mTvSkip = null;
    target.mLlPointContainer = null;

    // Removing the listeners releases the anonymous listener classes' hold on the activity.
    loginOrRegisterView.setOnClickListener(null);
    loginOrRegisterView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
