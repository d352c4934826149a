/*
 * Shows the payment-success screen and decides where the user goes next. initView reads the order
 * id, the optional order type, the optional borrow order id and the TYPE source flag from the
 * launching intent. Those fields then drive both exits. The feedback button goes to onViewClicked.
 * The title buttons and the back key all go to finishFlow. Each exit either returns to
 * MyOrdersActivity and posts a tab event, or opens an order-detail screen with the same id and
 * borrowOrderId and then trims the activity stack by order type.
 */
package com.oblanor.salesman.module.home.payment.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MyOrdersCheckTabEvent;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.home.orderdetails.paymentorder.PaymentOrderDetailActivity;
import com.oblanor.salesman.module.home.payment.c.PaymentPresenterBase;
import com.oblanor.salesman.module.home.sale.SaleActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.seckill.main.SeckillActivity;
import com.oblanor.salesman.utils.ClickFilter;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PaymentSuccessActivity extends BaseNewActivity implements View.OnClickListener {

    @BindView(R.id.tv_feedback)
    TextView mTexvFeedback;

    private int orderId;
    /**
     * Set in initData and passed to openActivity as the launching context, so initData must run
     * before either exit path calls contextRef.get().
     */
    private WeakReference<Context> contextRef;
    private String orderType;
    /**
     * Stays 0 unless the intent carried borrowOrderId; it is forwarded unchanged to whichever
     * detail screen opens next.
     */
    private int borrowOrderId;
    // "TYPE" extra: 0 keeps the feedback button enabled and returns to the order details
    private int sourceType;

    @Override
    protected BasePresenter createPresenter() {
        return new PaymentPresenterBase();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void initView() {
        Bundle args = getIntent().getExtras();
        // With no extras at all, each field keeps its default: orderType null, ids 0 and
        // sourceType 0, and the feedback button keeps its layout state.
        if (args != null) {
            if (args.containsKey("ORDER_TYPE")) {
                orderType = args.getString("ORDER_TYPE");
            }
            // Bundle.getInt gives 0 when the "id" key is absent.
            orderId = args.getInt("id");
            sourceType = args.getInt("TYPE");
            if (args.containsKey("borrowOrderId")) {
                borrowOrderId = args.getInt("borrowOrderId");
            }

            // Any non-zero TYPE disables feedback and greys its text, so a disabled button never
            // reaches onViewClicked.
            if (sourceType == 0) {
                mTexvFeedback.setEnabled(true);
            } else {
                mTexvFeedback.setEnabled(false);
                mTexvFeedback.setTextColor(getResources().getColor(R.color.mine_my_message_item_detail));
            }
        }
    }

    @Override
    public void initData() {
        setTitle("支付成功");
        contextRef = new WeakReference<>(this);
        setRightText("完成");
        rightText.setOnClickListener(this);
        getLeftImage().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left image and the right title text both finish the same way as the back key.
        switch (v.getId()) {
            case R.id.img_left:
                finishFlow();
                break;
            case R.id.img_right:
                finishFlow();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_feedback)
    public void onViewClicked() {
        // A_KEY_PAY and MY_ORDERS orders return to MyOrdersActivity and ask for tab 1; finishFlow
        // does the same with tab 0.
        if (TextUtils.equals(orderType, "A_KEY_PAY") || TextUtils.equals(orderType, "MY_ORDERS")) {
            activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
            EventBus.getDefault().post(new MyOrdersCheckTabEvent(1));
        } else {
            Bundle args = new Bundle();
            args.putInt("id", orderId);
            args.putInt("borrowOrderId", borrowOrderId);
            args.putBoolean("payment", true);
            args.putBoolean("SOURCE", true);
            // Passes SOURCE true, where finishFlow passes false to the same detail screen.
            openActivity(contextRef.get(), PaymentOrderDetailActivity.class, args);
            // Seckill and sales orders only drop the order-details screen from the stack; any
            // other type pops every tracked activity except this one.
            if (orderType != null && (TextUtils.equals(orderType, "seckill_order") || TextUtils.equals(orderType, "ORDER_SALES"))) {
                activityManager.popActivity(HomeOrderDetailsActivity.class);
            } else {
                activityManager.popAllActivityExceptOne(PaymentSuccessActivity.class);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishFlow();
    }

    public void finishFlow() {
        // Returns early when ClickFilter reports a fast click, so two quick presses do not open
        // two detail screens or pop the stack twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (TextUtils.equals(orderType, "A_KEY_PAY") || TextUtils.equals(orderType, "MY_ORDERS")) {
            activityManager.popAllActivityExceptOne(MyOrdersActivity.class);
            EventBus.getDefault().post(new MyOrdersCheckTabEvent(0));
        } else {
            // With TYPE 0 the user goes back to HomeOrderDetailsActivity. The stack keeps
            // SeckillActivity for seckill_order or SaleActivity for ORDER_SALES, and is cleared
            // entirely for other types.
            if (sourceType == 0) {
                Bundle args = new Bundle();
                args.putInt("id", orderId);
                args.putInt("borrowOrderId", borrowOrderId);
                args.putBoolean("payment", true);
                openActivity(contextRef.get(), HomeOrderDetailsActivity.class, args);
                if (orderType != null && TextUtils.equals("seckill_order", orderType)) {
                    activityManager.popAllActivityExceptOne(SeckillActivity.class);
                } else if (orderType != null && TextUtils.equals(orderType, "ORDER_SALES")) {
                    activityManager.popAllActivityExceptOne(SaleActivity.class);
                } else {
                    activityManager.popAllActivity();
                }
            } else {
                // Any other TYPE opens the payment order detail with SOURCE false and clears every
                // tracked activity.
                Bundle args = new Bundle();
                args.putInt("id", orderId);
                args.putInt("borrowOrderId", borrowOrderId);
                args.putBoolean("payment", true);
                args.putBoolean("SOURCE", false);
                openActivity(contextRef.get(), PaymentOrderDetailActivity.class, args);

                activityManager.popAllActivity();
            }
        }
    }
}
