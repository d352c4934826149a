/*
 * Connects the order header holder's fields to the views in its item layout, and releases them
 * again. The constructor looks each view up by id in source and stores it on the holder. unbind
 * drops the holder reference and then nulls every field. The two line fields are looked up as
 * plain View because the holder declares them as View.
 */
package com.oblanor.salesman.module.home.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class ParentOrderDetailActivity$MainHolder_ViewBinding implements Unbinder {
    private ParentOrderDetailActivity.MainHolder target;

    /**
     * Each lookup throws with the field name in its message when the id is missing from source, so
     * a layout without one of these views cannot be bound.
     */
    @UiThread
    public ParentOrderDetailActivity$MainHolder_ViewBinding(ParentOrderDetailActivity.MainHolder target, View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'tvBorrowMoney'", TextView.class);
        target.tvBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time, "field 'tvBorrowTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvApplyingTime = Utils.findRequiredViewAsType(source, R.id.tv_applying_time, "field 'tvApplyingTime'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_amount_type, "field 'tvAmountType'", TextView.class);
        target.tvBorrowTimeType = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time_type, "field 'tvBorrowTimeType'", TextView.class);
        target.tvBorrowTimeLine = Utils.findRequiredView(source, R.id.tv_borrow_time_line, "field 'tvBorrowTimeLine'");
        target.tvAmountBorrow = Utils.findRequiredViewAsType(source, R.id.tv_amount_borrow, "field 'tvAmountBorrow'", TextView.class);
        target.tvBorrowAmountLine = Utils.findRequiredView(source, R.id.tv_borrow_amount_line, "field 'tvBorrowAmountLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentOrderDetailActivity.MainHolder target = this.target;
        // A second unbind throws here, because the first call cleared the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvBorrowMoney = null;
        target.tvBorrowTime = null;
        target.tvAddress = null;
        target.tvOrderNum = null;
        target.tvApplyingTime = null;
        target.tvInfo = null;
        target.tvUserPhone = null;
        target.tvAmountType = null;
        target.tvBorrowTimeType = null;
        target.tvBorrowTimeLine = null;
        target.tvAmountBorrow = null;
        target.tvBorrowAmountLine = null;
    }
}
