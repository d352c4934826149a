/*
 * Links PaymentOrderDetailActivity's bound fields to the views under a root view and routes clicks
 * on tv_info, btn_payment, rb_success and rb_fail to onViewClicked. The constructor looks up each
 * id, casts it to the field's type and keeps the four clickable views so that unbind can detach
 * their listeners. unbind first clears the target reference, then nulls every field and removes
 * the listeners; a second call throws IllegalStateException.
 */
package com.oblanor.salesman.module.home.orderdetails.paymentorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.CenterRadioButton;
import com.oblanor.salesman.widget.LeftRightTextView;

public class PaymentOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private PaymentOrderDetailActivity target;
    /**
     * Kept only so that unbind can remove the click listeners from these four views.
     */
    private View infoView;
    private View paymentView;
    private View successView;
    private View failView;

    @UiThread
    public PaymentOrderDetailActivity_ViewBinding(PaymentOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'mTexvInfo' and method 'onViewClicked'");
        target.mTexvInfo = Utils.castView(view, R.id.tv_info, "field 'mTexvInfo'", TextView.class);
        infoView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked, which also
        // filters them with ClickFilter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_payment, "field 'mBtnPayment' and method 'onViewClicked'");
        target.mBtnPayment = Utils.castView(view, R.id.btn_payment, "field 'mBtnPayment'", Button.class);
        paymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Finds and casts in one step; a missing id or a view of another type fails here rather
        // than later.
        target.lrtvMyOrderNo = Utils.findRequiredViewAsType(source, R.id.lrtv_my_order_no, "field 'lrtvMyOrderNo'", LeftRightTextView.class);
        target.lrtvMyOrderTime = Utils.findRequiredViewAsType(source, R.id.lrtv_my_order_time, "field 'lrtvMyOrderTime'", LeftRightTextView.class);
        target.lrtvMyOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.lrtv_my_order_pay_money, "field 'lrtvMyOrderPayMoney'", LeftRightTextView.class);
        target.lrtvMyOrderPayTime = Utils.findRequiredViewAsType(source, R.id.lrtv_my_order_pay_time, "field 'lrtvMyOrderPayTime'", LeftRightTextView.class);
        target.lrtvMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.lrtv_my_order_status, "field 'lrtvMyOrderStatus'", LeftRightTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'rbShare'", CenterRadioButton.class);
        target.rbOnly = Utils.findRequiredViewAsType(source, R.id.rb_only, "field 'rbOnly'", CenterRadioButton.class);
        target.rgPayRadio = Utils.findRequiredViewAsType(source, R.id.rg_pay_radio, "field 'rgPayRadio'", RadioGroup.class);
        target.llFeedBack = Utils.findRequiredViewAsType(source, R.id.ll_feed_back, "field 'llFeedBack'", LinearLayout.class);

        // rb_success and rb_fail have no fields, only click handling.
        view = Utils.findRequiredView(source, R.id.rb_success, "method 'onViewClicked'");
        successView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_fail, "method 'onViewClicked'");
        failView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PaymentOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so even if a later step fails, a second call still fails the
        // null check.
        this.target = null;

        target.mTexvInfo = null;
        target.mBtnPayment = null;
        target.lrtvMyOrderNo = null;
        target.lrtvMyOrderTime = null;
        target.lrtvMyOrderPayMoney = null;
        target.lrtvMyOrderPayTime = null;
        target.lrtvMyOrderStatus = null;
        target.recyclerView = null;
        target.rbShare = null;
        target.rbOnly = null;
        target.rgPayRadio = null;
        target.llFeedBack = null;

        // Removing the listeners drops their reference to the activity once it is unbound.
        infoView.setOnClickListener(null);
        infoView = null;
        paymentView.setOnClickListener(null);
        paymentView = null;
        successView.setOnClickListener(null);
        successView = null;
        failView.setOnClickListener(null);
        failView = null;
    }
}
