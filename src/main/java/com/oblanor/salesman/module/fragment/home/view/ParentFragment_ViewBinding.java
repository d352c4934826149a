/*
 * Fills ParentFragment's recycler view, floating button and refresh layout fields from the source
 * view, and routes debounced taps on the button to onViewClicked. The button view is also kept in
 * fabView so unbind can remove its listener after nulling the fragment's fields. A second unbind
 * throws because target is already null.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class ParentFragment_ViewBinding implements Unbinder {
    private ParentFragment target;
    private View fabView;

    @UiThread
    public ParentFragment_ViewBinding(final ParentFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onViewClicked'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", ImageButton.class);
        fabView = view;
        // Debounced, so a quick double tap scrolls to the top only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFab = null;
        target.mSrlRefresh = null;

        fabView.setOnClickListener(null);
        fabView = null;
    }
}
