/*
 * Connects RightSideslipLayActivity to views found under the given root. It assigns selectList and
 * leftView, and sends taps on the empty area, the reset button and the OK button to onViewClicked
 * through DebouncingOnClickListener. unbind undoes this by nulling the fields and listeners, and
 * it may run only once.
 */
package com.oblanor.salesman.module.home.conditionalfilter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class RightSideslipLayActivity_ViewBinding implements Unbinder {
  private RightSideslipLayActivity target;

  private View nullView;

  private View resetButton;

  private View okButton;

  @UiThread
  public RightSideslipLayActivity_ViewBinding(final RightSideslipLayActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw when an id is absent from the layout, naming the field or method in
    // the message, so a layout lacking any of these ids cannot bind.
    target.selectList = Utils.findRequiredViewAsType(source, R.id.selsectFrameLV, "field 'selectList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.right_sides_null_view, "field 'leftView' and method 'onViewClicked'");
    target.leftView = view;
    nullView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fram_reset_btn, "method 'onViewClicked'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fram_ok_btn, "method 'onViewClicked'");
    okButton = view;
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
    RightSideslipLayActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
    target.leftView = null;

    // Clearing the listeners stops the views from holding the activity after unbinding.
    nullView.setOnClickListener(null);
    nullView = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
