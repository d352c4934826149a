/*
 * Screen where the user picks how to pay an amount for one of four pay types taken from the
 * "pay_type" extra: deposit commit, deposit top-up, package, or membership. initData builds the
 * list adapter and its headers from the intent, initView asks PayTypePresenter for the balance,
 * and onBalanceLoaded fills the list through RechargeOrderBuilder. On Next, the selected row
 * decides the route: balance after a confirm dialog, Alipay through the presenter and AliPayUtil,
 * or a hand-off to BankCardRechargeActivity. An AliPayEvent from EventBus makes it report the
 * order to the presenter and open PaySuccessActivity.
 */
package com.oblanor.salesman.module.me.pay.paytype;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.RechargeTypeAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.builder.RechargeOrderBuilder;
import com.oblanor.salesman.eventbus.AliPayEvent;
import com.oblanor.salesman.info.AliPaySignInfo;
import com.oblanor.salesman.module.me.pay.bankpay.BankCardRechargeActivity;
import com.oblanor.salesman.module.me.pay.success.PaySuccessActivity;
import com.oblanor.salesman.respbean.RechargeTypeBean;
import com.oblanor.salesman.utils.AliPayUtil;
import com.oblanor.salesman.utils.CallPhoneManager;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.CustomRecyclerView;
import com.oblanor.salesman.widget.dialog.AlertDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseNewActivity implements PayContract.PayView {

    /**
     * Kept as the raw extra string and parsed with Double.parseDouble wherever it is needed, so a
     * null or non-numeric extra throws at each use.
     */
    private String amount = "";
    /**
     * Filled by onBalanceLoaded and passed on to the option builder and the bank-card screen.
     */
    private String balance = "";
    private String payType = "";

    /**
     * Only set for DEPOSIT_PAY, from the "balance" extra.
     */
    private String depositBalance = "";
    private String formattedAmount = "";

    private WeakReference<Context> contextRef;
    /**
     * 1 for DEPOSIT_COMMIT, 2 for DEPOSIT_PAY, and left at 0 for the other types.
     */
    private int depositType;
    /**
     * memberId and comboId are each read only for their own pay type and stay 0 otherwise.
     */
    private int memberId;
    private int comboId;

    private PayTypePresenter payTypePresenter;
    private CallPhoneManager callManager;

    /**
     * Delegates so that building the presenter also fills the payTypePresenter field.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createPayTypePresenter();
    }

    @BindView(R.id.pay_recycler_view)
    CustomRecyclerView mRecyclerView;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    private RechargeTypeAdapter adapter;

    /**
     * The id is written only as "memberId"; the "comboId" and "balance" extras that initPayInfo
     * reads are not written by this method.
     */
    public static void launch(Context context, String amount, int id, String payType, String payName) {
        context.startActivity(new Intent(context, PayActivity.class)
                .putExtra("amount", amount).putExtra("pay_type", payType)
                .putExtra("memberId", id).putExtra("payName", payName));
    }

    @Override
    public void initData() {
        // Must come before initRecyclerView, which reads contextRef for its layout manager.
        contextRef = new WeakReference<>(this);
        initRecyclerView();
        // initRecyclerView must run before initPayInfo, because initPayInfo adds header views to the
        // adapter it creates.
        initPayInfo();
    }

    private void initPayInfo() {
        Intent intent = getIntent();
        payType = intent.getStringExtra("pay_type");
        amount = intent.getStringExtra("amount");
        // Throws if the amount extra is missing or not a number, before any view is filled in.
        formattedAmount = Helper.formatMoney(Double.parseDouble(amount));

        String title = "";
        // A switch on a null String throws NullPointerException; an unknown type just leaves the
        // title empty and the ids at their defaults.
        switch (payType) {
            case "DEPOSIT_COMMIT":
                title = "提交保证金";
                depositType = 1;
                break;
            case "DEPOSIT_PAY":
                title = "充值保证金";
                depositBalance = intent.getStringExtra("balance");
                depositType = 2;
                break;
            case "PACKAGE_PAY":
                title = "套餐支付";
                comboId = intent.getIntExtra("comboId", 0);
                break;
            case "MEMBER_PAY":
                title = "开通" + intent.getStringExtra("payName");
                memberId = intent.getIntExtra("memberId", 0);
                break;
        }
        setTitle(title);

        // Comes after the switch because the headers show formattedAmount and depositBalance.
        addHeaderViews();
        mBtnNext.setText("确认支付 (¥ " + formattedAmount + ")");
        // Each time a row is checked, Next is enabled or disabled from that row's isEnable.
        adapter.setOnCheckButtonStateListener(new RechargeTypeAdapter.onCheckButtonStateListener() {
            @Override
            public void checkState(int position) {
                updateNextButtonState(position);
            }
        });
    }

    private void addHeaderViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // DEPOSIT_PAY uses pay_header1, which shows the balance and the entered amount; every
        // other type uses pay_header2, which shows only the amount.
        View headerView1 = inflater.inflate(TextUtils.equals(payType, "DEPOSIT_PAY") ? R.layout.pay_header1 : R.layout.pay_header2, null);
        if (TextUtils.equals(payType, "DEPOSIT_PAY")) {
            TextView tv_balance = headerView1.findViewById(R.id.tv_balance);
            TextView tv_input_money = headerView1.findViewById(R.id.tv_input_money);
            tv_balance.setText(depositBalance);
            tv_input_money.setText(formattedAmount);
        } else {
            TextView tv = headerView1.findViewById(R.id.tv_pay_money_value);
            tv.setText("¥ " + formattedAmount);
        }
        // The amount header goes at index 0 and the pay-method title at index 1.
        adapter.addHeaderView(headerView1, 0);

        TextView headerView2 = (TextView) inflater.inflate(R.layout.layout_item_title, null);
        headerView2.setText(getString(R.string.pay_method));
        adapter.addHeaderView(headerView2, 1);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        // Created with null data; rows arrive later through setNewData in refreshPayList.
        adapter = new RechargeTypeAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The manager is set before loadBalance because the presenter needs it for its requests.
        payTypePresenter.setSpManager(spManager);
        payTypePresenter.loadBalance();
    }

    protected PayTypePresenter createPayTypePresenter() {
        payTypePresenter = new PayTypePresenter(this);
        return payTypePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_input_amount;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Quick repeated taps are dropped here, on top of the binding's debouncing listener.
        if (ClickFilter.isFastClick()) return;
        payByType();
    }

    private void payByType() {
        // Fixed positions: 0 pays by balance, 1 by Alipay, 2 by bank card, and any other position
        // does nothing, so the list built by RechargeOrderBuilder has to keep that order.
        switch (adapter.getSelectPosition()) {
            case 0:
                showBalancePayConfirm();
                break;
            case 1:
                requestPayOrder();
                break;
            case 2:
                goToBankCardRecharge();
                break;
            default:
                break;
        }
    }

    private void goToBankCardRecharge() {
        Bundle data = new Bundle();
        // Every value is bundled whatever the pay type; values not set for this type go with their
        // defaults.
        data.putString("amount", amount);
        data.putString("balance", balance);
        data.putString("pay_type", payType);
        data.putInt("TYPE", depositType);
        data.putString("DEPOSIT_BALANCE", depositBalance);
        data.putInt("comboId", comboId);
        data.putInt("memberId", memberId);

        openActivity(contextRef.get(), BankCardRechargeActivity.class, data);
    }

    private void requestPayOrder() {
        switch (payType) {
            case "DEPOSIT_COMMIT":
            case "DEPOSIT_PAY":
                // Both deposit kinds share one call and are told apart by depositType.
                payTypePresenter.depositByAlipay(Double.parseDouble(amount), depositType);
                break;
            case "PACKAGE_PAY":
                payTypePresenter.buyComboByAlipay(comboId, Double.parseDouble(amount));
                break;
            case "MEMBER_PAY":
                payTypePresenter.joinMemberByAlipay(memberId, Double.parseDouble(amount));
                break;
        }
    }

    private void showBalancePayConfirm() {
        // Balance payment runs only after the user taps confirm; the cancel handler is empty.
        new AlertDialog(this).builder()
                .setMsg("确定使用余额支付")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmPay();
                    }
                }).show();
    }

    private void confirmPay() {
        switch (payType) {
            case "DEPOSIT_COMMIT":
            case "DEPOSIT_PAY":
                payTypePresenter.depositByBalance(Double.parseDouble(amount), depositType);
                break;
            case "PACKAGE_PAY":
                // The package and membership balance calls send only the id, with no amount.
                payTypePresenter.buyComboByBalance(comboId);
                break;
            case "MEMBER_PAY":
                payTypePresenter.payMemberByBalance(memberId);
                break;
        }
    }

    private void updateNextButtonState(int position) {
        // refreshPayList calls this with position 0, so at load time Next follows the first row's
        // isEnable.
        RechargeTypeBean item = adapter.getItem(position);
        mBtnNext.setEnabled(item.isEnable());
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
        // Hides the loading view through showNetworkError and then opens the pay-fail dialog, so
        // every hideLoading call from a presenter also shows that dialog.
        showNetworkError();
        showPayFailDialog();
    }

    private void showPayFailDialog() {
        new AlertDialog(this).builder()
                .setMsg(getString(R.string.pay_fail))
                .setNegativeButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService();
                    }
                })
                .setPositiveButton("再试一试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs payByType again with whichever row is selected now.
                        payByType();
                    }
                })
                .show();
    }

    private void callService() {
        // Stores the manager in a field because onRequestPermissionsResult reuses it to dial.
        callManager = CallPhoneManager.getCallManager();
        callManager.callToService(this, "400-123-4567");
    }

    @Override
    public void showNetworkError() {
        // This does nothing beyond hiding the loading view.
        hideLoadingView();
    }

    @Override
    public void startAliPay(AliPaySignInfo info) {
        new AliPayUtil().aliPay(info, this);
    }

    @Override
    public void onBalanceLoaded(String balance) {
        hideLoadingView();
        this.balance = balance;
        refreshPayList();
    }

    @Override
    public void onPaySuccess() {
        PaySuccessActivity.start(this, payType);
    }

    private void refreshPayList() {
        // Rows are rebuilt from spManager, payType, amount and the balance that has just loaded.
        adapter.setNewData(RechargeOrderBuilder.buildRechargeTypes(spManager, payType, amount, balance));
        updateNextButtonState(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check keeps onStart from registering twice, because EventBus throws if the same
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEvent event) {
        // The order number from the event is reported according to the pay type, and the success
        // screen opens at once without waiting for that report.
        switch (payType) {
            case "DEPOSIT_COMMIT":
            case "DEPOSIT_PAY":
                payTypePresenter.reportDepositOrder(event.getOrderNo(), depositType);
                break;
            case "PACKAGE_PAY":
                payTypePresenter.reportComboOrder(event.getOrderNo(), comboId);
                break;
            case "MEMBER_PAY":
                payTypePresenter.reportMemberOrder(event.getOrderNo(), memberId);
                break;
        }
        PaySuccessActivity.start(this, payType);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when request code 4 returns with its first permission granted; callManager
        // was set by callService, which has to have run first.
        if (requestCode == 4 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callManager.call(this, "400-123-4567");
        }
    }
}
