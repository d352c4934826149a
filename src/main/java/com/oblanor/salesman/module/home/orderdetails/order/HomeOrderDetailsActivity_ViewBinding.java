/*
 * Generated Butter Knife binding for the order detail activity. The constructor first lets the
 * parent binding fill the base-class views. It then looks up each required view, assigns it to its
 * field, and wraps the grab button's click in a debouncing listener that calls onViewClicked.
 * unbind reverses this by nulling the fields and removing the listener before the parent unbinds.
 */
package com.oblanor.salesman.module.home.orderdetails.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.module.home.orderdetails.ParentOrderDetailActivity_ViewBinding;
import com.oblanor.salesman.widget.CenterRadioButton;

public class HomeOrderDetailsActivity_ViewBinding extends ParentOrderDetailActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private HomeOrderDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View btnGrapView;

    @UiThread
    public HomeOrderDetailsActivity_ViewBinding(final HomeOrderDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_grap, "field 'mBtnGrap' and method 'onViewClicked'");
        target.mBtnGrap = Utils.castView(view, R.id.btn_grap, "field 'mBtnGrap'", Button.class);
        btnGrapView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'rbShare'", CenterRadioButton.class);
        target.rbOnly = Utils.findRequiredViewAsType(source, R.id.rb_only, "field 'rbOnly'", CenterRadioButton.class);
        target.radio = Utils.findRequiredViewAsType(source, R.id.rg_pay_radio, "field 'radio'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        HomeOrderDetailsActivity target = this.target;
        // A second unbind throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mBtnGrap = null;
        target.rbShare = null;
        target.rbOnly = null;
        target.radio = null;

        btnGrapView.setOnClickListener(null);
        btnGrapView = null;

        // The parent unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
