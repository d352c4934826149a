/*
 * Binds the activity's recyclerView and rlHomeOrderDetail by id when it is constructed, and clears
 * them on unbind. setupRecycler relies on both. A second unbind throws IllegalStateException,
 * because the target reference is cleared first.
 */
package com.oblanor.salesman.module.home.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class ParentOrderDetailActivity_ViewBinding implements Unbinder {
    private ParentOrderDetailActivity target;

    /**
     * A missing id in source makes the lookup throw, with the field name in the message.
     */
    @UiThread
    public ParentOrderDetailActivity_ViewBinding(ParentOrderDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rlHomeOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_home_order_detail, "field 'rlHomeOrderDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlHomeOrderDetail = null;
    }
}
