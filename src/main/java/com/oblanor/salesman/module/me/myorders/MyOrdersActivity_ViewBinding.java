/*
 * Fills the radio buttons, radio group and guide layout fields of MyOrdersActivity, and connects
 * the R.id.tv_i_known view to onViewClicked. That view is kept in iKnownView so that unbind can
 * remove its listener. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.oblanor.salesman.module.me.myorders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
    private MyOrdersActivity target;

    private View iKnownView;

    @UiThread
    public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
        this.target = target;

        View view;
        target.mRgBtnLeft = Utils.findRequiredViewAsType(source, R.id.rg_btn_left, "field 'mRgBtnLeft'", RadioButton.class);
        target.mRgBtnCenter = Utils.findRequiredViewAsType(source, R.id.rg_btn_center, "field 'mRgBtnCenter'", RadioButton.class);
        target.mRgBtnRight = Utils.findRequiredViewAsType(source, R.id.rg_btn_right, "field 'mRgBtnRight'", RadioButton.class);
        target.mLlOrderGuide = Utils.findRequiredViewAsType(source, R.id.ll_order_guide, "field 'mLlOrderGuide'", LinearLayout.class);
        target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_i_known, "method 'onViewClicked'");
        iKnownView = view;
        // DebouncingOnClickListener drops a click that comes right after the previous one, so a
        // double tap calls onViewClicked only once.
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
        MyOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgBtnLeft = null;
        target.mRgBtnCenter = null;
        target.mRgBtnRight = null;
        target.mLlOrderGuide = null;
        target.mRadio = null;

        iKnownView.setOnClickListener(null);
        iKnownView = null;
    }
}
