/*
 * Shows the payment screen for an order. The intent extras supply the amount, the order ids and
 * the labels, and the presenter reloads the account balance on every resume. The confirm button is
 * enabled only while that balance covers the price. Confirming opens a dialog, then pays either
 * one accept order or a batch of borrow orders, depending on the order-type extra and on whether
 * the user is a contract user. A successful payment opens PaymentSuccessActivity with the same ids
 * and type.
 */
package com.oblanor.salesman.module.home.payment.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.home.payment.a.PaymentContract;
import com.oblanor.salesman.module.home.payment.c.PaymentPresenter;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.dialog.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 支付
 */
public class PaymentActivity extends BaseNewActivity implements PaymentContract.PaymentView {

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_payment_blance_amount)
    TextView tvPaymentBlanceAmount;
    @BindView(R.id.tv_payment_order_amount)
    TextView tvPaymentOrderAmount;
    @BindView(R.id.tv_payment_order_type)
    TextView tvPaymentOrderType;
    /**
     * Weak reference used as the context for opening the next screens.
     */
    private WeakReference<Context> activityRef;
    private int acceptType;
    private int orderId;
    private int payType;
    private double priceAmount;
    private double originalAmount;
    private PaymentPresenter paymentPresenter;
    private AccountBalanceBean accountBalance;
    private String orderTypeName;
    private double payAmount;
    /**
     * Stays -1 when no borrowOrderId extra is given, and is still forwarded to the success screen
     * and to payOrders.
     */
    private int borrowOrderId = -1;

    @Override
    protected BasePresenter createPresenter() {
        // Stores the new presenter in paymentPresenter, which initView and onResume then use.
        return newPresenter();
    }

    @Override
    public void initData() {
        activityRef = new WeakReference<Context>(this);
        setTitle("支付");
        // Stays disabled until showAccountBalance finds the balance sufficient.
        mBtnConfirm.setEnabled(false);
    }

    @Override
    public void initView() {
        // Without extras no field is set, and the price and type labels keep their layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("id");
            payType = bundle.getInt("TYPE");
            priceAmount = bundle.getDouble("priceAmount");
            acceptType = bundle.getInt("acceptType");
            if (bundle.containsKey("ORDER_TYPE")) {
                orderTypeName = bundle.getString("ORDER_TYPE");
            }
            if (bundle.containsKey("borrowOrderId")) {
                borrowOrderId = bundle.getInt("borrowOrderId");
            }
            // originalAmount is the value payAmount later sends, while payAmount feeds the confirm
            // dialog; both start as priceAmount.
            originalAmount = priceAmount;

            String isChosen = "";
            if (bundle.containsKey("isChosen")) {
                isChosen = bundle.getString("isChosen");
            }
            String orderType;
            // A missing isChosen falls back to the empty string and so to the default label; only
            // "1" and "10" get labels of their own.
            switch (isChosen) {
                case "1":
                    orderType = "订单金额(精选单)";
                    break;
                case "10":
                    orderType = "订单金额";
                    break;
                default:
                    orderType = "订单金额(淘金单)";
                    break;
            }
            tvPaymentOrderType.setText(orderType);

            if (bundle.containsKey("ORDER_IDS_LIST")) {
                ArrayList<Integer> orderIdsList = bundle.getIntegerArrayList("ORDER_IDS_LIST");
                // Uses paymentPresenter, so createPresenter must have run before initView; the
                // list makes payOrders pay these ids.
                paymentPresenter.setOrderIds(orderIdsList);
            }
            updatePriceDisplay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance and the button state current, for example
        // after returning from TopUpActivity.
        if (paymentPresenter != null)
            paymentPresenter.loadAccountBalance();
    }

    private void updatePriceDisplay() {
        // Example: priceAmount 80.0 makes the amount label read 80.0 followed by the coin unit,
        // and puts the same 80.0 in the button text.
        payAmount = priceAmount;
        String amountDesc = String.valueOf(priceAmount) + "金币";
        tvPaymentOrderAmount.setText(amountDesc);
        String payDesc = "确认支付（" + String.valueOf(priceAmount) + "金币）";
        mBtnConfirm.setText(payDesc);
    }

    protected PaymentPresenter newPresenter() {
        paymentPresenter = new PaymentPresenter(this);
        return paymentPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {
        hideLoadingView();
    }

    @Override
    public void showAccountBalance(AccountBalanceBean accountBalance) {
        this.accountBalance = accountBalance;
        tvPaymentBlanceAmount.setText("当前账户余额" + accountBalance.getMoney() + "金币");
        // Example: a balance of "50.5" against a price of 80.0 keeps the button disabled, while
        // "80" enables it, because an equal balance counts as enough.
        mBtnConfirm.setEnabled(Double.parseDouble(accountBalance.getMoney()) >= priceAmount);
    }

    @Override
    public void showPayError(String msg) {

    }

    @Override
    public void onPaySuccess() {
        // Sets the new-order red-dot flag before opening the success screen.
        spManager.putNewOrderRedDot(true);
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putInt("TYPE", payType);
        bundle.putInt("borrowOrderId", borrowOrderId);
        bundle.putString("ORDER_TYPE", orderTypeName);
        openActivity(activityRef.get(), PaymentSuccessActivity.class, bundle);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }


    @OnClick({R.id.tv_recharge, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // 快速点击检测
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_recharge:
                openRecharge();
                break;
            case R.id.btn_confirm:
                confirmPay();
                break;
        }
    }

    private void openRecharge() {
        Bundle bundle = new Bundle();
        // accountBalance is set only in showAccountBalance; before a balance has loaded no amount is passed.
        if (accountBalance != null) {
            bundle.putString("amount", accountBalance.getMoney());
        }
        openActivity(activityRef.get(), TopUpActivity.class, bundle);
    }

    private void confirmPay() {
        new AlertDialog(this)
                .builder()
                .setMsg("确认支付" + payAmount + "金币?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals returns false for a null orderTypeName, so a missing ORDER_TYPE
                // always takes the single-order path. Only the two batch types, for a contract
                // user, pay by borrowOrderId.
                if ((TextUtils.equals(orderTypeName, "MY_ORDERS")
                        || TextUtils.equals(orderTypeName, "A_KEY_PAY")) && spManager.isContractUser()) {
                    paymentPresenter.payOrders(borrowOrderId, acceptType, spManager);
                } else {
                    paymentPresenter.payAmount(orderId, acceptType, originalAmount, spManager);
                }
            }
        }).show();
    }

}
