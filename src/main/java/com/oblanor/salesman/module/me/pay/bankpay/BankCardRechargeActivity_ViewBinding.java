/*
 * Connects BankCardRechargeActivity to its layout. Each bound field is looked up by id and cast to
 * its declared type. The next button, coupon row, support-bank link and the root view get
 * debounced click listeners that call back into the activity's onViewClicked overloads. unbind
 * undoes all of this, nulling the fields and detaching the listeners, and can run only once.
 */
package com.oblanor.salesman.module.me.pay.bankpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.LeftRightTextView;

public class BankCardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BankCardRechargeActivity target;

  private View btnNextView;

  private View couponView;

  private View sourceView;

  private View supportBankView;

  @UiThread
  public BankCardRechargeActivity_ViewBinding(final BankCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bank_card_no, "field 'mEtBankCardNo'", EditText.class);
    // The lookup fails if the id is missing, and the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvTipDesc'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", LeftRightTextView.class);
    target.tvGetCoin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'tvGetCoin'", LeftRightTextView.class);
    target.tvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'", LeftRightTextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onViewClicked'");
    target.mTvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'mTvCoupon'", LeftRightTextView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    // The root view gets the no-argument onViewClicked, matching the empty @OnClick() in the
    // activity.
    view = source;
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supprot_bank, "method 'onViewClicked'");
    supportBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardRechargeActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBankCardNo = null;
    target.mBtnNext = null;
    target.mTvTipDesc = null;
    target.tvAccountMoney = null;
    target.tvGetCoin = null;
    target.tvNeedPayMoney = null;
    target.mEtMobile = null;
    target.mTvCoupon = null;
    target.mTvPayMethod = null;

    // Listeners are removed as well as references, so the views no longer call back into the
    // activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    supportBankView.setOnClickListener(null);
    supportBankView = null;
  }
}
