/*
 * ButterKnife binder for MyMessagesFragment: the constructor looks up four views in the inflated
 * layout and stores them in the fragment's @BindView fields, and unbind clears them again.
 */
package com.oblanor.salesman.module.fragment.mymessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class MyMessagesFragment_ViewBinding implements Unbinder {
  private MyMessagesFragment target;

  @UiThread
  public MyMessagesFragment_ViewBinding(MyMessagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadioGroup'", RadioGroup.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", RefreshLayout.class);
    target.tvMyMessageLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_message_left, "field 'tvMyMessageLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagesFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mSwipeRefresh = null;
    target.tvMyMessageLeft = null;
  }
}
