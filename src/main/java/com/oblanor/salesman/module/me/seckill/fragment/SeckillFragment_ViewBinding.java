/*
 * Binds and unbinds the six view fields of SeckillFragment. The constructor looks each view up by
 * id in the inflated layout and stores it in the fragment. The field name is passed along for the
 * error that findRequiredViewAsType raises when a view is missing or has the wrong type. unbind
 * sets the fields back to null and works only once.
 */
package com.oblanor.salesman.module.me.seckill.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class SeckillFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SeckillFragment target;

  @UiThread
  public SeckillFragment_ViewBinding(SeckillFragment target, View source) {
    this.target = target;

    target.mTvSeckillType = Utils.findRequiredViewAsType(source, R.id.tv_seckill_type, "field 'mTvSeckillType'", TextView.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", RefreshLayout.class);
    target.mTvSeckillSecond = Utils.findRequiredViewAsType(source, R.id.tv_seckill_second, "field 'mTvSeckillSecond'", TextView.class);
    target.mTvSeckillMinute = Utils.findRequiredViewAsType(source, R.id.tv_seckill_minute, "field 'mTvSeckillMinute'", TextView.class);
    target.mTvSeckillHour = Utils.findRequiredViewAsType(source, R.id.tv_seckill_hour, "field 'mTvSeckillHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSeckillType = null;
    target.mRvRecyclerView = null;
    target.mRlRefresh = null;
    target.mTvSeckillSecond = null;
    target.mTvSeckillMinute = null;
    target.mTvSeckillHour = null;
  }
}
