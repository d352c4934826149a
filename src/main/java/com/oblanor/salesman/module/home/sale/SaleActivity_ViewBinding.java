/*
 * Butter Knife binding for SaleActivity. The constructor looks up the title bar, recycler view and
 * refresh layout by id, type-checks each into its field, and fails if any is missing. unbind
 * clears the three fields and the target reference; a second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.oblanor.salesman.module.home.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.CustomTitleBar;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class SaleActivity_ViewBinding implements Unbinder {
  private SaleActivity target;

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target, View source) {
    this.target = target;

    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", CustomTitleBar.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mRvRecyclerView = null;
    target.mRlRefresh = null;
  }
}
