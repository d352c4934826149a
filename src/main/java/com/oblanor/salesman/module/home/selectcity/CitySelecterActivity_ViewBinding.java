/*
 * ButterKnife binding that fills the activity's three view fields and routes the back button's
 * clicks to onViewClicked. Each lookup is required, so a missing view or a wrong type fails at
 * construction. Clicks go through DebouncingOnClickListener, which ignores repeats in quick
 * succession.
 */
package com.oblanor.salesman.module.home.selectcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.utils.ClearEditText;
import com.oblanor.salesman.widget.SideBar;

public class CitySelecterActivity_ViewBinding implements Unbinder {
  private CitySelecterActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View imgLeftView;

  @UiThread
  public CitySelecterActivity_ViewBinding(final CitySelecterActivity target, View source) {
    this.target = target;

    View view;
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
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
    CitySelecterActivity target = this.target;
    // unbind clears the fields and the listener and works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.mSidrbar = null;
    target.sortListView = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
