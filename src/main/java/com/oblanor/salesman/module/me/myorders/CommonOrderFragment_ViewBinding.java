/*
 * Fills the five view fields of CommonOrderFragment from the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or has another class, so the layout must contain all five. unbind nulls the target
 * before it clears the fields, so a second call throws IllegalStateException, and after unbind the
 * fragment's view fields are null.
 */
package com.oblanor.salesman.module.me.myorders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class CommonOrderFragment_ViewBinding implements Unbinder {
    private CommonOrderFragment target;

    @UiThread
    public CommonOrderFragment_ViewBinding(CommonOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", RefreshLayout.class);
        target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
        target.mTvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'mTvTotalGold'", TextView.class);
        target.mRvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'mRvHeader'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSrlRefresh = null;
        target.mCbSelectAll = null;
        target.mTvTotalGold = null;
        target.mRvHeader = null;
    }
}
