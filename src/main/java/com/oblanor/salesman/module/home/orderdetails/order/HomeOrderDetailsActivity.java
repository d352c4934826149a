/*
 * Shows one order's details and lets the user grab or accept it, as the view half paired with
 * OrderDetailPresenter. loadOrderDetail reads the launching intent's extras and starts one of
 * three presenter loads. Results come back through the SeckillContract.OrderDetailView callbacks,
 * which bind the detail and set up the price radio buttons. The checked radio button sets
 * selectedAmount and acceptType, which later go into the payment bundle and into
 * submitOrderAccept. The grab button and the title bar's right action each start an accept, and
 * most outcomes end in a dialog or a move to another screen.
 */
package com.oblanor.salesman.module.home.orderdetails.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.OrderDetailInfo;
import com.oblanor.salesman.module.home.orderdetails.ParentOrderDetailActivity;
import com.oblanor.salesman.module.home.orderdetails.paymentorder.PaymentOrderDetailActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentSuccessActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.OrderDetailBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.CenterRadioButton;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.dialog.ConfirmDialog;
import com.oblanor.salesman.widget.dialog.IOSAlertDialog;

import java.util.List;

/**
 * 描述：订单详情页
 */
public class HomeOrderDetailsActivity extends ParentOrderDetailActivity<SeckillContract.OrderDetailView, OrderDetailPresenter> implements SeckillContract.OrderDetailView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the shared-price and personal-price buttons; it is shown or hidden, and given this
     * activity as its listener, only in bindPayOptions.
     */
    @BindView(R.id.rg_pay_radio)
    RadioGroup radio;

    /**
     * refreshContent sets its text and enabled state; the generated binding sends its clicks to
     * onViewClicked.
     */
    @BindView(R.id.btn_grap)
    Button mBtnGrap;

    @BindView(R.id.rb_share)
    CenterRadioButton rbShare;

    @BindView(R.id.rb_only)
    CenterRadioButton rbOnly;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Same instance handed to the base class through createPresenter, so calls made through this
     * field reach the presenter the base class holds.
     */
    private OrderDetailPresenter presenter;
    /**
     * Price string for the checked option: bindPayOptions sets it to the share amount, and
     * onCheckedChanged may switch it. goToPayment passes it to Double.parseDouble, so a detail
     * must be bound first, since a null or non-numeric value makes that call throw.
     */
    private String selectedAmount;
    /**
     * Taken from the "id" extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int orderId;
    /**
     * 0 for the shared price and 1 for the personal price, as set in onCheckedChanged; sent to
     * submitOrderAccept and put in the payment bundle.
     */
    private int acceptType = 0;
    /**
     * Compared against "seckill_order", "ORDER_SALES" and "MY_ORDERS"; the empty default matches
     * none of them, so the order takes the ordinary path everywhere.
     */
    private String orderType = "";
    /**
     * Stays -1 unless the intent carries "borrowOrderId"; forwarded to acceptOrderForApp and to
     * the payment screen.
     */
    private int borrowOrderId = -1;

    /**
     * Goes through newPresenter so the same instance is both returned to the base class and stored
     * in the presenter field.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_order_detail;
    }

    @Override
    public void initView() {
        loadOrderDetail();
    }

    /**
     * Assigns the field before returning, so an override that skips the assignment would leave
     * presenter null for every later call in this class.
     */
    protected OrderDetailPresenter newPresenter() {
        presenter = new OrderDetailPresenter(this);
        return presenter;
    }

    /**
     * A seckill order type wins over every other flag. For example, ORDER_TYPE "seckill_order"
     * with payment true still calls loadOrderDetail. Otherwise, payment true accepts the order for
     * the app. Otherwise, the borrow order loads only when a network is connected, so offline
     * nothing is requested. With no extras at all, nothing happens and orderId stays 0.
     */
    @Override
    public void loadOrderDetail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ORDER_TYPE")) {
                orderType = bundle.getString("ORDER_TYPE");
            }
            orderId = bundle.getInt("id");
            boolean isPayment = bundle.getBoolean("payment");
            if (bundle.containsKey("borrowOrderId")) {
                borrowOrderId = bundle.getInt("borrowOrderId");
            }
            if (TextUtils.equals(orderType, "seckill_order")) {    //秒杀订单详情和动作优先级最高
                presenter.loadOrderDetail(orderId, spManager);
            } else if (isPayment) {  //支付完成
                presenter.acceptOrderForApp(orderId, borrowOrderId, spManager);
            } else if (NetUtils.isNetworkConnected()) {
                presenter.loadBorrowOrder(orderId, spManager);
            }
            // The header block is hidden when the page is opened after payment and shown in every
            // other case.
            rlHomeOrderDetail.setVisibility(isPayment ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the grab button from the bound detail. For seckill orders, canKill 0 disables it and 1
     * enables it; any other value leaves msg empty, so the text is cleared and the enabled state
     * is left as it was. For other orders, isApplying "1" is the only case that enables the
     * button. The flag strings must be non-null, since equals is called on them.
     */
    @Override
    protected void refreshContent() {
        String msg = "";
        if (TextUtils.equals(orderType, "seckill_order")) {
            switch (orderDetail.getCanKill()) {
                case 0:
                    msg = "已秒杀";
                    mBtnGrap.setEnabled(false);
                    break;
                case 1:
                    msg = "立即抢单(1金币)";
                    mBtnGrap.setEnabled(true);
                    break;
            }
        } else {
            if (orderDetail.getIsMember().equals("1")) {
                msg = orderDetail.getIsApplying().equals("1") ? "接单" : "已结束";
                mBtnGrap.setEnabled(orderDetail.getIsApplying().equals("1"));
            } else {
                // For a non-member order, applying and chosen gives the plain label. Applying but
                // not chosen appends the share price: shareAmount "5" gives "立即抢单(5金币)". Not
                // applying gives "已结束".
                msg = orderDetail.getIsApplying().equals("1") ? orderDetail.getIsChosen().equals("1") ? "立即抢单" : "立即抢单(" + orderDetail.getShareAmount() + "金币)" : "已结束";
                mBtnGrap.setEnabled(orderDetail.getIsApplying().equals("1"));
            }
        }
        mBtnGrap.setText(msg);
    }

    @Override
    protected void setGroupList(List<OrderDetailInfo> list) {
        // Replaces the whole list held by the base class's adapter.
        adapter.setNewData(list);
    }

    /**
     * Marks the new-order red dot. It then opens PaymentActivity with the accept id, the borrow
     * id, the checked price parsed to a double, the order type, the isChosen flag and acceptType.
     */
    @Override
    public void goToPayment(int acceptOrderId) {
        spManager.putNewOrderRedDot(true);
        Bundle bundle = new Bundle();
        bundle.putInt("id", acceptOrderId);
        bundle.putInt("borrowOrderId", borrowOrderId);
        bundle.putDouble("priceAmount", Double.parseDouble(selectedAmount));
        bundle.putInt("TYPE", 0);
        bundle.putString("ORDER_TYPE", orderType);
        bundle.putString("isChosen", orderDetail.getIsChosen());
        bundle.putInt("acceptType", acceptType);
        openActivity(contextRef.get(), PaymentActivity.class, bundle);
    }

    /**
     * The negative button does nothing of its own. The positive button picks the request by order
     * type: seckill orders call acceptOrder, sales orders call rushOrder, and any other type calls
     * loadMemberBill with the same id.
     */
    @Override
    public void confirmGrab(final int acceptOrderId) {
        new AlertDialog(this).builder().setMsg("确定要接该订单？").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(orderType, "seckill_order")) {   //秒杀订单
                    presenter.acceptOrder(acceptOrderId, spManager);
                } else if (TextUtils.equals(orderType, "ORDER_SALES")) {   //销售单
                    presenter.rushOrder(acceptOrderId, spManager);
                } else {   //会员专享
                    presenter.loadMemberBill(acceptOrderId, spManager);
                }
            }
        }).show();
    }

    @Override
    public void goToPaymentSuccess(int acceptOrderId) {
        spManager.putNewOrderRedDot(true);
        Bundle bundle = new Bundle();
        bundle.putInt("id", acceptOrderId);
        bundle.putInt("TYPE", 0);
        bundle.putString("ORDER_TYPE", orderType);
        openActivity(this, PaymentSuccessActivity.class, bundle);
    }

    @Override
    public void showInsufficientBalance() {
        new AlertDialog(this).builder().setMsg("账户余额不足").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("去充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeOrderDetailsActivity.this, TopUpActivity.class, null);
            }
        }).show();
    }

    @Override
    public void showAcceptMessage(String msg, final boolean auth) {
        new AlertDialog(this).builder().setMsg(msg).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("继续抢", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitOrderAccept(orderDetail, orderId, acceptType, spManager, 1, auth);
            }
        }).show();
    }

    @Override
    public void showPayAlert(String errorMsg) {
        new AlertDialog(contextRef.get()).builder().setMsg(errorMsg)
                .setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("去付款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(contextRef.get(), MyOrdersActivity.class, null);
            }
        }).show();
    }

    @Override
    public void disableGrabButton() {
        setRightIcon(R.mipmap.in_order_gray);
        getRightText().setEnabled(false);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        bindOrderDetail(orderDetail, 0);
        bindPayOptions(orderDetail);
    }

    @Override
    public void showBorrowDetail(OrderDetailBean model) {
        bindOrderDetail(model, 0);
        bindPayOptions(model);
    }

    private void bindPayOptions(OrderDetailBean orderDetail) {
        // For contract users on non-sales orders, the right action is enabled only when the order
        // is applying and not yet accepted. The radio group shows only for chosen, applying,
        // non-seckill orders. The listener is attached before the setChecked calls, so a change in
        // check state there already updates acceptType and selectedAmount.
        boolean applying = orderDetail.getIsApplying().equals("1");
        if (spManager.isContractUser() && !TextUtils.equals(orderType, "ORDER_SALES")) {
            boolean accepted = orderDetail.getAccepted() == 1;
            setRightIcon(!accepted && applying ? R.mipmap.in_order_black : R.mipmap.in_order_gray);
            getRightText().setEnabled(!accepted && applying);
            getRightText().setOnClickListener(this);
        }
        boolean isShowPayRadioGroup = orderDetail.getIsChosen().equals("1") && applying;
        if (TextUtils.equals(orderType, "seckill_order")) {
            isShowPayRadioGroup = false;
        }
        radio.setVisibility(isShowPayRadioGroup ? View.VISIBLE : View.GONE);
        radio.setOnCheckedChangeListener(this);
        selectedAmount = orderDetail.getShareAmount();
        if (TextUtils.equals(orderType, "MY_ORDERS")) {
            rbShare.setChecked(true);
        } else if (isShowPayRadioGroup) {
            // If the person has already paid ("1"), the personal option is disabled and the shared
            // one is checked. Otherwise the personal option is checked and enabled.
            boolean isCheck = orderDetail.getHasPersonPaid().equals("1") ? false : true;
            rbOnly.setChecked(isCheck);
            rbOnly.setEnabled(isCheck);
            rbShare.setChecked(!isCheck);
        }
        String shareAmount = "共享价: " + orderDetail.getShareAmount() + "金币";
        SpannableString ss = new SpannableString(shareAmount);
        // Example: share amount "5" gives "共享价: 5金币", length 8. The 13dip size covers indices 0–4
        // ("共享价:"), and bold runs from 3 to 8, covering the colon, the space and "5金币".
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbShare.setText(ss);
        String personalAmount = "独享价: " + orderDetail.getPersonalAmount() + "金币";
        SpannableString ss2 = new SpannableString(personalAmount);
        ss2.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 3, personalAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbOnly.setText(ss2);
    }


    @Override
    public void showNoticeDialog(String msg) {
        ConfirmDialog.showDialog(contextRef.get(), msg);
    }

    @Override
    public void goToPaymentOrderDetail(int id) {
        spManager.putNewOrderRedDot(true);
        Intent intent = new Intent(contextRef.get(), PaymentOrderDetailActivity.class);
        intent.putExtra("id", id).putExtra("payment", true).putExtra("SOURCE", false);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
    }

    @Override
    public void showRepeatDialog() {
        ConfirmDialog.showDialog(contextRef.get(), "您已抢过该订单，请勿重复抢单");
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showNeedRealNameDialog() {
        new IOSAlertDialog(contextRef.get()).builder()
                .setTitle("需实名认证才能购买\n先去认证吧")
                .setIcon(R.mipmap.img_un_cerify)
                .setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(contextRef.get(), CertificationActivity.class, null);
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        presenter.submitOrderAccept(orderDetail, orderId, acceptType, spManager, 0, true);
    }

    /**
     * Seckill, sales and member orders go through the confirmation dialog with the borrow order id
     * parsed as an int; a seckill or sales order whose detail has not loaded does nothing. Other
     * orders submit directly with auth false.
     */
    @OnClick({R.id.btn_grap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_grap:
                // This check adds to the debouncing done by the generated binding.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(orderType, "seckill_order") || TextUtils.equals(orderType, "ORDER_SALES")) {   //秒杀订单或者销售单
                    if (orderDetail != null) {
                        // The borrow order id arrives as a string and must parse as an int, or
                        // parseInt throws.
                        confirmGrab(Integer.parseInt(orderDetail.getBorrowOrderId()));
                    }
                } else {
                    if (orderDetail != null && orderDetail.getIsMember().equals("1")) {   //会员单
                        confirmGrab(Integer.parseInt(orderDetail.getBorrowOrderId()));
                    } else {   //普通订单
                        presenter.submitOrderAccept(orderDetail, orderId, acceptType, spManager, 0, false);
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_share:
                selectedAmount = orderDetail.getShareAmount();
                acceptType = 0;
                break;
            case R.id.rb_only:
                selectedAmount = orderDetail.getPersonalAmount();
                acceptType = 1;
                break;
        }
    }
}
