/*
 * Butter Knife binding for RechargeInputAmountActivity. The constructor assigns the recycler view
 * and sends confirm-button clicks to onViewClicked, and unbind clears the field and removes the
 * click listener.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class RechargeInputAmountActivity_ViewBinding implements Unbinder {
    private RechargeInputAmountActivity target;

    private View surePayView;

    @UiThread
    public RechargeInputAmountActivity_ViewBinding(RechargeInputAmountActivity target, View source) {
        this.target = target;

        View view;
        target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure_pay, "method 'onViewClicked'");
        surePayView = view;
        // The debouncing listener ignores further clicks until it is re-enabled on the next
        // main-thread post, so one tap starts at most one payment request.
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
        RechargeInputAmountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecyclerView = null;

        // The button is kept in surePayView so its listener can be removed here, and the listener
        // then no longer refers to the activity.
        surePayView.setOnClickListener(null);
        surePayView = null;
    }
}
