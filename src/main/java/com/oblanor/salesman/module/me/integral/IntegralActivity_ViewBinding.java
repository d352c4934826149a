/*
 * Binds IntegralActivity's RecyclerView and RefreshLayout fields to views in the given layout and
 * clears them on unbind. The header views are not covered here, because the activity finds those
 * itself. unbind nulls both fields and the stored target.
 */
package com.oblanor.salesman.module.me.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mSlRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSlRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind call throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mSlRefresh = null;
  }
}
