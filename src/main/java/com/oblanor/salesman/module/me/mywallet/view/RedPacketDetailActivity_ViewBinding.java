/*
 * Fills RedPacketDetailActivity's name, content, condition and divider views from its root view,
 * and wires the next button to onViewClicked. unbind clears those fields and removes the click
 * listener.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  private View nextBtnView;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target,
                                             View source) {
    this.target = target;

    View view;
    target.redPacketNameTv = Utils.findRequiredViewAsType(source, R.id.red_packet_name_tv, "field 'redPacketNameTv'", TextView.class);
    target.redPacketContextTv = Utils.findRequiredViewAsType(source, R.id.red_packet_context_tv, "field 'redPacketContextTv'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.redSelectLineV = Utils.findRequiredViewAsType(source, R.id.red_select_line_v, "field 'redSelectLineV'", RelativeLayout.class);
    // Found as a plain View because the field is declared as View, so no type cast is checked
    // here.
    target.redCommonLineV = Utils.findRequiredView(source, R.id.red_common_line_v, "field 'redCommonLineV'");
    view = Utils.findRequiredView(source, R.id.red_detail_next_btn, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the same button.
    nextBtnView = view;
    // ButterKnife's debouncing listener drops taps that follow too closely on an accepted one, so
    // a quick double tap can't pop the stack and post the events twice.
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
    RedPacketDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPacketNameTv = null;
    target.redPacketContextTv = null;
    target.tvCondition = null;
    target.redSelectLineV = null;
    target.redCommonLineV = null;

    // Removing the listener drops its reference to the activity held through target.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
