/*
 * Connects SharingActivity's annotated fields and click handler to the layout: the constructor
 * looks up each view by id, storing the five input and text views in the activity and wiring both
 * buttons to onViewClicked through debounced listeners. unbind reverses this, clearing the
 * activity's fields and the buttons' listeners, and may run only once.
 */
package com.oblanor.salesman.module.me.sharing.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class SharingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as released.
   */
  private SharingActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewShareBtn;

  private View viewShareCheckBtn;

  @UiThread
  public SharingActivity_ViewBinding(final SharingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.shareInputEt = Utils.findRequiredViewAsType(source, R.id.share_input_et, "field 'shareInputEt'", EditText.class);
    target.mTvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mTvInviteNumber'", TextView.class);
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'mTvPayNumber'", TextView.class);
    target.mTvObtainGold = Utils.findRequiredViewAsType(source, R.id.tv_obtain_gold, "field 'mTvObtainGold'", TextView.class);
    target.mTvInviteState = Utils.findRequiredViewAsType(source, R.id.tv_invite_state, "field 'mTvInviteState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    viewShareBtn = view;
    // The debouncing listener drops further clicks on any debounced view until its posted
    // re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_check_btn_tv, "method 'onViewClicked'");
    viewShareCheckBtn = view;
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
    SharingActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareInputEt = null;
    target.mTvInviteNumber = null;
    target.mTvPayNumber = null;
    target.mTvObtainGold = null;
    target.mTvInviteState = null;

    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewShareCheckBtn.setOnClickListener(null);
    viewShareCheckBtn = null;
  }
}
