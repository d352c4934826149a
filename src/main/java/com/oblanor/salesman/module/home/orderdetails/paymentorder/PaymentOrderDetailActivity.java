/*
 * Shows one accepted order's details and lets the user pay for it, accept it as a member, or
 * report whether the loan went out. initView reads the order id, borrowOrderId, SOURCE flag and
 * ORDER_TYPE from the intent extras and asks PaymentOrderPresenter, which is built with this
 * activity as its view, to load the order. showAcceptOrder stores the returned bean, then fills
 * the share/exclusive price options and the status rows and decides which controls stay visible. A
 * pay success or failure updates the status text at once and then reloads the order. The status
 * text left in lrtvMyOrderStatus later decides where the back button goes.
 */
package com.oblanor.salesman.module.home.orderdetails.paymentorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.FailDialogAdapter;
import com.oblanor.salesman.adapter.OrderDetailAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.builder.RechargeOrderBuilder;
import com.oblanor.salesman.eventbus.MyOrdersCheckTabEvent;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentSuccessActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.AcceptOrderBean;
import com.oblanor.salesman.respbean.CommonGroupBean;
import com.oblanor.salesman.respbean.FailReaseaBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.CenterRadioButton;
import com.oblanor.salesman.widget.LeftRightTextView;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.dialog.ConfirmDialog;
import com.oblanor.salesman.widget.dialog.VIPFailDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the top-bar back image, the price radio group and the fail-reason
 * list, besides being the presenter's view.
 */
public class PaymentOrderDetailActivity extends BaseNewActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, FailDialogAdapter.ItemSelectListener, PaymentOrderContract.PaymentOrderView {
    @BindView(R.id.tv_info)
    TextView mTexvInfo;
    @BindView(R.id.btn_payment)
    Button mBtnPayment;
    @BindView(R.id.lrtv_my_order_no)
    LeftRightTextView lrtvMyOrderNo;
    @BindView(R.id.lrtv_my_order_time)
    LeftRightTextView lrtvMyOrderTime;
    @BindView(R.id.lrtv_my_order_pay_money)
    LeftRightTextView lrtvMyOrderPayMoney;
    @BindView(R.id.lrtv_my_order_pay_time)
    LeftRightTextView lrtvMyOrderPayTime;
    @BindView(R.id.lrtv_my_order_status)
    LeftRightTextView lrtvMyOrderStatus;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rb_share)
    CenterRadioButton rbShare;
    @BindView(R.id.rb_only)
    CenterRadioButton rbOnly;
    @BindView(R.id.rg_pay_radio)
    RadioGroup rgPayRadio;
    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedBack;
    /**
     * Set in initData; dialogs and openActivity calls resolve the activity through get().
     */
    private WeakReference<Context> contextRef;
    /**
     * Assigned in newPresenter, which createPresenter returns; loadOrderDetail dereferences it, so
     * createPresenter must have run before initView.
     */
    private PaymentOrderPresenter paymentPresenter;
    private int orderId;
    /**
     * The last loaded order; onCheckedChanged, openPayment and showPaySuccessDialog all read from
     * it.
     */
    private AcceptOrderBean acceptOrderBean;
    private FailDialogAdapter failAdapter;
    /**
     * Stays null until the user taps a reason in the current dialog; submit then falls back to
     * failReasons[0].
     */
    private FailReaseaBean selectedFailReason;
    /**
     * From the "SOURCE" extra, false when absent; chooses a close or back icon and whether back
     * simply finishes.
     */
    private boolean fromSource;
    /**
     * Starts as the share amount and is switched by onCheckedChanged; openPayment parses it with
     * Double.parseDouble, so it must hold a numeric string.
     */
    private String payAmount;
    /**
     * Order matters: index 0 is the pre-checked item and the submit fallback.
     */
    private String[] failReasons = new String[]{"客户不需要（资金已解决）", "征信黑户、呆账", "电话多次联系无效",
            "客户资质不符", "其他"};
    /**
     * These are final with constant initializers so they can serve as case labels in
     * bindOrderInfo's switch on getNewStatus(); making them non-final would not compile.
     */
    private final int statusPaidAwaitingFeedback = 0;
    private final int statusAwaitingPayment = -1;
    private final int statusLoanFailed = -2;
    private final int oneValue = 1;
    private final int statusCustomerCancelled = -4;
    private final int statusPayersFull = -5;
    /**
     * Copied from the bean in bindOrderInfo; 1 sends the pay button to the member accept dialog
     * instead of the payment screen.
     */
    private int isMember = 0;
    /**
     * 0 for the share price and 1 for the exclusive price, passed on to PaymentActivity.
     */
    private int acceptType = 0;
    /**
     * Stays -1 when the extra is absent, since initView reads it only behind containsKey.
     */
    private int borrowOrderId = -1;
    /**
     * Stays empty when absent; setupPayOptions compares it with "MY_ORDERS".
     */
    private String orderType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_payment_order_detail;
    }

    @Override
    public void initData() {
        contextRef = new WeakReference<Context>(this);
        setTitle("接单详情");
        setRightText("完成");
        // initView sets this image's icon, so it has to be assigned here first.
        leftImage = (ImageView) findViewById(R.id.img_left);
        leftImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Without extras nothing is read or loaded, and the screen keeps its empty layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing.
            orderId = bundle.getInt("id");
            fromSource = bundle.getBoolean("SOURCE");
            if (bundle.containsKey("borrowOrderId")) {
                borrowOrderId = bundle.getInt("borrowOrderId");
            }
            if (bundle.containsKey("ORDER_TYPE")) {
                orderType = bundle.getString("ORDER_TYPE");
            }
            leftImage.setImageResource(fromSource ? R.mipmap.icon_close_topbar : R.mipmap.icon_back_topbar);
            loadOrderDetail();
        }
    }

    protected PaymentOrderPresenter newPresenter() {
        paymentPresenter = new PaymentOrderPresenter(this);
        return paymentPresenter;
    }

    private void setOrderGroups(List<CommonGroupBean> commonGroupBeans) {
        // A new adapter is built on every load, so each reload replaces the group rows instead of
        // appending to them.
        OrderDetailAdapter mAdapter = new OrderDetailAdapter(RechargeOrderBuilder.buildOrderDetails(commonGroupBeans), false, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadOrderDetail() {
        paymentPresenter.startAcceptOrder(orderId, borrowOrderId, spManager);
    }

    @Override
    public void showDialog(String value) {
        ConfirmDialog.showDialog(contextRef.get(), value);
    }

    @Override
    public void showAcceptOrder(AcceptOrderBean bean) {
        // Stored before setupPayOptions, because the setChecked calls there fire onCheckedChanged,
        // which reads acceptOrderBean; on the first load that order avoids a null dereference.
        acceptOrderBean = bean;
        setupPayOptions(bean);
        bindOrderInfo(bean);
    }

    @Override
    public void openPaymentSuccess(int orderId) {
        // TYPE is 0 here, while openPayment sends TYPE 1 to its own screen.
        spManager.putNewOrderRedDot(true);
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putInt("TYPE", 0);
        openActivity(contextRef.get(), PaymentSuccessActivity.class, bundle);
    }

    @Override
    public void showToast(String value) {
        ToastUtils.showToast(value);
    }

    @Override
    public void onPaySuccess() {
        // The status is shown at once; the reload then runs bindOrderInfo again, where
        // getIsSendmoneySuccess() == 1 applies the same hiding.
        showPaySuccessStatus();
        paymentPresenter.startAcceptOrder(orderId, borrowOrderId, spManager);
    }

    private void showPaySuccessStatus() {
        hideViews(rgPayRadio, mBtnPayment, llFeedBack, rightText);
        lrtvMyOrderStatus.setTextRight("下款成功");
    }

    @Override
    public void showError(String value) {
        ToastUtils.showToast(value);
    }

    @Override
    public void showFailToast(String value) {
        ToastUtils.showToast(value);
    }

    @Override
    public void showRecharge() {
        // Cancel only closes the dialog; the positive button opens TopUpActivity without extras.
        new AlertDialog(this).builder().setMsg("账户余额不足").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("去充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(contextRef.get(), TopUpActivity.class, null);
            }
        }).show();
    }

    @Override
    public void onPayFail() {
        // On reload, a getNewStatus() of -2 reaches the same showPayFailStatus through
        // bindOrderInfo.
        showPayFailStatus();
        paymentPresenter.startAcceptOrder(orderId, borrowOrderId, spManager);
    }

    private void showPayFailStatus() {
        hideViews(rgPayRadio, mBtnPayment, llFeedBack, rightText);
        lrtvMyOrderStatus.setTextRight("下款失败");
    }

    @Override
    public void showMessage(String value) {
    }

    @Override
    public void showNetworkError() {
        // Only clears the loading view; no message is shown.
        dismissLoading();
    }


    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
    }

    /**
     * payAmount defaults to the share amount; when getIsChosen() is not 1 the radio group gets no
     * listener or check, so payAmount keeps the share amount and acceptType stays at its previous
     * value.
     */
    private void setupPayOptions(AcceptOrderBean bean) {
        payAmount = bean.getShareAmount();
        if (bean.getIsChosen() == 1) {
            // The listener is attached before setChecked, so the preset choice below already
            // updates payAmount and acceptType; the group is cleared first, so re-checking the
            // option a reload finds checked still does.
            rgPayRadio.clearCheck();
            rgPayRadio.setOnCheckedChangeListener(this);
            // Once someone has paid, the share price is forced and the exclusive option is
            // disabled.
            if (bean.getHasPersonPaid() == 1) {
                rbShare.setChecked(true);
                rbOnly.setEnabled(false);
            } else if (TextUtils.equals("MY_ORDERS", orderType) && spManager.isContractUser()) {
                rbShare.setChecked(true);
            } else {
                // 是否专享
                if (bean.getAcceptType() == 1) {
                    rbOnly.setChecked(true);
                } else {
                    // 默认选择共享
                    rbShare.setChecked(true);
                }
            }
            // With a share amount of "20" the text is "共享价: 20金币" (9 chars): 13dp covers [0,4)
            // "共享价:", and bold covers [3,9) from the colon to the end.
            String fullStr = "共享价: " + bean.getShareAmount() + "金币";
            SpannableString spannableStr = new SpannableString(fullStr);
            spannableStr.setSpan(new AbsoluteSizeSpan(13, true), 0, "共享价".length() + 1
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), "共享价".length(), spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rbShare.setText(spannableStr);
            fullStr = "独享价: " + bean.getPersonalAmount() + "金币";
            spannableStr = new SpannableString(fullStr);
            spannableStr.setSpan(new AbsoluteSizeSpan(13, true), 0, "独享价".length() + 1
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // fullStr.length() equals spannableStr.length(), so both labels use the same ranges.
            spannableStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), "独享价".length(), fullStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rbOnly.setText(spannableStr);
        }
    }

    private void bindOrderInfo(AcceptOrderBean bean) {
        isMember = bean.getIsMember();
        // Null or empty values are shown as an empty string.
        lrtvMyOrderNo.setTextRight(TextUtils.isEmpty(bean.getAcceptOrderNo()) ? "" : bean.getAcceptOrderNo());
        lrtvMyOrderTime.setTextRight(TextUtils.isEmpty(bean.getDateline()) ? "" : bean.getDateline());
        lrtvMyOrderPayMoney.setTextRight("¥ " + bean.getPriceAmount());
        lrtvMyOrderPayTime.setTextRight(TextUtils.isEmpty(bean.getOrderPaidDateline()) ? "" : bean.getOrderPaidDateline());
        setOrderGroups(bean.getGroups());
        // Marks the order ended when it is no longer applying; the status switch below can still
        // overwrite this text.
        if (bean.getIsApplying() == 0) {
            lrtvMyOrderStatus.setTextRight("已结束");
        }
        String payText;
        if (bean.getIsMember() == 1) {
            payText = bean.getIsApplying() == 1 ? "接单" : "已结束";
        } else {
            // A non-member who is still applying sees "立即抢单" when options exist, else the share
            // price in the label, e.g. "立即抢单（20金币)"; once applying stops every case reads "已结束".
            payText = bean.getIsApplying() == 1 ? bean.getIsChosen() == 1 ? "立即抢单" : "立即抢单（" + bean.getShareAmount() + "金币)" : "已结束";
        }
        mBtnPayment.setText(payText);
        // The button can be pressed only while getIsApplying() is 1.
        mBtnPayment.setEnabled(bean.getIsApplying() == 1);
        hideViews(rightText);
        // A status outside these five cases leaves every view as it was and keeps any "已结束" text
        // set above.
        switch (bean.getNewStatus()) {
            case statusCustomerCancelled:
                hideViews(rgPayRadio, mBtnPayment, llFeedBack, lrtvMyOrderPayMoney, lrtvMyOrderPayTime);
                lrtvMyOrderStatus.setTextRight("客户取消");
                break;
            case statusPayersFull:
                hideViews(rgPayRadio, mBtnPayment, llFeedBack, lrtvMyOrderPayMoney, lrtvMyOrderPayTime);
                lrtvMyOrderStatus.setTextRight("付费已满");
                break;
            case statusAwaitingPayment:
                showViews(mBtnPayment);
                // The price options appear only while the order both offers a choice and is still
                // applying.
                rgPayRadio.setVisibility(bean.getIsChosen() == 1 && bean.getIsApplying() == 1 ? View.VISIBLE : View.GONE);
                hideViews(llFeedBack, lrtvMyOrderPayMoney, lrtvMyOrderPayTime);
                lrtvMyOrderStatus.setTextRight("等待支付");
                break;
            case statusLoanFailed:
                showPayFailStatus();
                break;
            case statusPaidAwaitingFeedback:
                hideViews(rgPayRadio, mBtnPayment);
                showViews(llFeedBack, lrtvMyOrderPayMoney, lrtvMyOrderPayTime);
                lrtvMyOrderStatus.setTextRight("已付款待反馈");
                break;
        }
        // A successful payout overrides whatever the switch chose and shows "下款成功".
        if (bean.getIsSendmoneySuccess() == 1) {
            showPaySuccessStatus();
        }
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before any navigation runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.img_left:
                if (fromSource) {
                    finish();
                } else {
                    // Back navigation picks the MyOrders tab by searching the status text: 0 for
                    // waiting/full, 1 for paid, 2 for both 下款 results. "客户取消" only pops back, with
                    // no tab event; any other status just closes this screen.
                    if (lrtvMyOrderStatus.getText().toString().contains("等待支付")
                            || lrtvMyOrderStatus.getText().toString().contains("付费已满")) {
                        activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
                        EventBus.getDefault().post(new MyOrdersCheckTabEvent(0));
                    } else if (lrtvMyOrderStatus.getText().toString().contains("已付款")) {
                        activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
                        EventBus.getDefault().post(new MyOrdersCheckTabEvent(1));
                    } else if (lrtvMyOrderStatus.getText().toString().contains("下款")) {
                        activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
                        EventBus.getDefault().post(new MyOrdersCheckTabEvent(2));
                    } else if (lrtvMyOrderStatus.getText().toString().contains("客户取消")) {
                        activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_info, R.id.btn_payment, R.id.rb_success, R.id.rb_fail})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_info:
                openOrderDetails();
                break;
            case R.id.btn_payment:
                // Members accept through a confirm dialog and the presenter; everyone else goes to
                // the payment screen.
                if (isMember == 1) {
                    showAcceptDialog();
                } else {
                    openPayment();
                }
                break;
            case R.id.rb_success:
                showPaySuccessDialog();
                break;
            case R.id.rb_fail:
                showFailReasons();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // clearCheck on a reload fires this with -1, which matches no case, so payAmount and
        // acceptType keep their values until the new check arrives.
        switch (checkedId) {
            case R.id.rb_share:
                payAmount = acceptOrderBean.getShareAmount();
                acceptType = 0;
                break;
            case R.id.rb_only:
                payAmount = acceptOrderBean.getPersonalAmount();
                acceptType = 1;
                break;
        }
    }

    @Override
    public void itemSelect(int position) {
        // The pick of the dialog now open; showFailReasons clears it with each new list.
        selectedFailReason = failAdapter.getData().get(position);
    }

    private void openOrderDetails() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putInt("borrowOrderId", borrowOrderId);
        // The payment flag and ORDER_TYPE let the details screen know it came from this payment
        // screen.
        bundle.putBoolean("payment", true);
        bundle.putString("ORDER_TYPE", orderType);
        openActivity(contextRef.get(), HomeOrderDetailsActivity.class, bundle);
    }

    private void openPayment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putInt("TYPE", 1);
        bundle.putInt("borrowOrderId", borrowOrderId);
        // payAmount must be numeric here; null or non-numeric text throws before the screen opens.
        bundle.putDouble("priceAmount", Double.parseDouble(payAmount));
        // Sent as a string, for example "1" when options were offered.
        bundle.putString("isChosen", String.valueOf(acceptOrderBean.getIsChosen()));
        bundle.putInt("acceptType", acceptType);
        bundle.putString("ORDER_TYPE", orderType);
        openActivity(contextRef.get(), PaymentActivity.class, bundle);
    }

    private void showPaySuccessDialog() {
        new AlertDialog(contextRef.get()).builder()
                .setMsg("确定下款成功？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the order's priceAmount, not payAmount, and truncates it: "99.9" is
                        // sent as 99.
                        paymentPresenter.startAcceptAmount(orderId, (int) Double.parseDouble(acceptOrderBean.getPriceAmount()), spManager);
                    }
                }).show();
    }

    private void showAcceptDialog() {
        new AlertDialog(this).builder()
                .setMsg("是否需要接单？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PaymentOrderPresenter) presenter).startMemberBill(borrowOrderId, spManager);
                    }
                }).show();
    }


    /**
     * Builds five fresh reasons each time with the first pre-checked, so earlier picks never carry
     * over between dialogs.
     */
    private void showFailReasons() {
        List<FailReaseaBean> mDatas = new ArrayList<>();
        FailReaseaBean bean = new FailReaseaBean();
        bean.setReason(failReasons[0]);
        bean.setCheck(true);
        mDatas.add(bean);

        FailReaseaBean bean1 = new FailReaseaBean();
        bean1.setReason(failReasons[1]);
        mDatas.add(bean1);

        FailReaseaBean bean2 = new FailReaseaBean();
        bean2.setReason(failReasons[2]);
        mDatas.add(bean2);

        FailReaseaBean bean3 = new FailReaseaBean();
        bean3.setReason(failReasons[3]);
        mDatas.add(bean3);

        FailReaseaBean bean4 = new FailReaseaBean();
        bean4.setReason(failReasons[4]);
        mDatas.add(bean4);

        failAdapter = new FailDialogAdapter(R.layout.item_fail_reason, mDatas);
        failAdapter.setOnItemSelectListener(this);
        // Cleared together with the new adapter, so a pick from an earlier dialog cannot be
        // submitted.
        selectedFailReason = null;

        showFailDialog();
    }

    private void showFailDialog() {
        new VIPFailDialog(contextRef.get()).builder().setVIP(false).setAdapter(failAdapter)
                .setNegativeButton("暂不反馈", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确认提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no tap the first reason is sent, which matches the item shown
                        // checked.
                        if (selectedFailReason != null) {
                            paymentPresenter.startAccept(orderId, selectedFailReason.getReason(), spManager);
                        } else {
                            paymentPresenter.startAccept(orderId, failReasons[0], spManager);
                        }
                    }
                }).show();
    }

}
