/*
 * Fills TopUpActivity's recycler view, refresh layout and lottery icon from its root view, and
 * wires the icon to onViewClicked. unbind clears those fields and removes the listener.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View goLottoView;

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RefreshLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_go_lotto, "field 'mIvGoLotto' and method 'onViewClicked'");
    target.mIvGoLotto = Utils.castView(view, R.id.iv_go_lotto, "field 'mIvGoLotto'", ImageView.class);
    goLottoView = view;
    // ButterKnife's debouncing listener drops taps that follow too closely on an accepted one, so
    // the lottery page isn't opened twice by a double tap.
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
    TopUpActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.mIvGoLotto = null;

    // Removing the listener drops its reference to the activity held through target.
    goLottoView.setOnClickListener(null);
    goLottoView = null;
  }
}
