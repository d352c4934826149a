/*
 * Binds HelpDetailActivity's title and answer TextView fields to views in the given layout and
 * clears them on unbind. Each lookup is by id with a cast to TextView. unbind nulls both fields
 * and the stored target.
 */
package com.oblanor.salesman.module.me.help.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  @UiThread
  public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
    this.target = target;

    target.tvHelpDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_detail_title, "field 'tvHelpDetailTitle'", TextView.class);
    target.tvHelpDetailAnswer = Utils.findRequiredViewAsType(source, R.id.tv_help_detail_answer, "field 'tvHelpDetailAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailActivity target = this.target;
    // Calling unbind twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelpDetailTitle = null;
    target.tvHelpDetailAnswer = null;
  }
}
