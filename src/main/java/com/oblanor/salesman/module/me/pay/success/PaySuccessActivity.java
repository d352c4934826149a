/*
 * Shows the result screen after a payment and decides where the app goes next. start puts a
 * pay_type string in the intent. initData reads it once and picks the title, tip and description
 * for five known types; for BALANCE_PAY it also asks PaySuccessPresenter for the balance, which
 * comes back through showBalance. The right text, the left image and the back key all lead to
 * navigateAfterPay, which pops activities through activityManager and posts EventBus events chosen
 * by the same payType.
 */
package com.oblanor.salesman.module.me.pay.success;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.ExclusivePageTabEvent;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.PackPageTabEvent;
import com.oblanor.salesman.eventbus.RefreshWalletEvent;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.me.mywallet.view.MyWalletActivity;
import com.oblanor.salesman.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 支付成功
 */
public class PaySuccessActivity extends BaseNewActivity implements View.OnClickListener, PaySuccessContract.PaySuccessView {
    @BindView(R.id.tv_pay_success)
    TextView mTvPaySuccess;
    @BindView(R.id.tv_pay_success_desc)
    TextView mTvPaySuccessDesc;

    /**
     * initData casts presenter to PaySuccessPresenter, which matches the object created here
     * through newPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Set in initData from the intent and read again by navigateAfterPay, so every exit route
     * follows the type the screen was opened with.
     */
    private String payType;

    public static void start(Context context, String payType) {
        context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("pay_type", payType));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setRightText(getString(R.string.complete));

        String titleName = "";
        String tipName = "";
        // A switch on a String throws NullPointerException when the value is null, so the activity
        // must be started with a non-null pay_type extra. An unknown type falls to default and
        // leaves the title and tip empty.
        payType = getIntent().getStringExtra("pay_type");
        switch (payType) {
            case "DEPOSIT_COMMIT":
                titleName = "支付成功";
                tipName = "支付成功！";
                mTvPaySuccessDesc.setText("恭喜您已成功缴纳保证金！\n后台正在处理，即将成功开通VIP");
                break;
            case "DEPOSIT_PAY":
                titleName = "支付成功";
                tipName = "充值成功！";
                mTvPaySuccessDesc.setText("恭喜您已成功充值保证金！\n后台正在处理，VIP等级已经恢复正常！");
                break;
            case "BALANCE_PAY":
                // This description is replaced by showBalance once loadBalance succeeds; if the
                // request fails, this text stays.
                titleName = "充值成功";
                mTvPaySuccessDesc.setText("恭喜您已成功充值金币！");
                ((PaySuccessPresenter) presenter).loadBalance();

                tipName = "充值成功！";
                break;
            case "PACKAGE_PAY":
                titleName = "支付成功";
                tipName = "支付成功！";
                mTvPaySuccessDesc.setText("恭喜您已成功购买该套餐！\n快去接单吧~");
                break;
            case "MEMBER_PAY":
                titleName = "购买成功";
                tipName = "购买成功！";
                mTvPaySuccessDesc.setText("恭喜您已成功购买会员！\n赶快去抢单吧");
                break;
            default:
                break;
        }

        setTitle(titleName);
        mTvPaySuccess.setText(tipName);

        // The right text and the back arrow share this activity as their listener, so onClick does
        // not check which view was tapped.
        rightText.setOnClickListener(this);
        getLeftImage().setOnClickListener(this);
    }

    /**
     * The generated view binding attaches this to the description text with a debounced listener;
     * it does nothing.
     */
    @OnClick(R.id.tv_pay_success_desc)
    public void onViewClicked() {
    }

    @Override
    public void onClick(View v) {
        navigateAfterPay();
    }

    /**
     * 支付成功后
     */
    private void navigateAfterPay() {
        // Nothing here calls finish, so leaving the screen depends on activityManager popping
        // activities. For an unknown payType, neither the buttons nor back do anything.
        switch (payType) {
            case "DEPOSIT_COMMIT":
            case "DEPOSIT_PAY":
                // The sticky posts below are kept by EventBus and delivered to subscribers that
                // register later, after the stack has been popped; a plain post could be missed.
                activityManager.popAllActivity();
                //支付保证金或充值保证金成功后，跳到【我的】页，如果在【我的】页【Ui要刷新】
                EventBus.getDefault().postSticky(new MainPageTabEvent(3));
                break;
            case "BALANCE_PAY":
                // The wallet screen is checked first, so when both it and PaymentActivity are in
                // the stack, the user returns to the wallet.
                if (activityManager.hasActivity(MyWalletActivity.class)) {
                    //从【我的钱包】进入的【充值】，跳回到【我的钱包】
                    activityManager.popActivitiesAbove(MyWalletActivity.class);
                    // event bus:我的钱包页刷新页面
                    EventBus.getDefault().post(new RefreshWalletEvent());
                } else if (activityManager.hasActivity(PaymentActivity.class)) {
                    activityManager.popActivitiesAbove(PaymentActivity.class);
                } else {
                    activityManager.popAllActivity();
                }
                break;
            case "PACKAGE_PAY":
                activityManager.popAllActivity();
                //支付套餐成功后，跳回【首页】->【接专属单】->【套餐单】
                EventBus.getDefault().postSticky(new MainPageTabEvent(1));
                // Posted together with the main-tab event as sticky events, so each one waits
                // until its own page registers.
                EventBus.getDefault().postSticky(new ExclusivePageTabEvent(0));
                EventBus.getDefault().postSticky(new PackPageTabEvent(0));
                break;
            case "MEMBER_PAY":
                activityManager.popAllActivity();
                //支付会员成功后，跳回【首页】
                EventBus.getDefault().postSticky(new MainPageTabEvent(1));
                break;
            default:
                break;
        }
    }

    protected PaySuccessPresenter newPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        // showLoadingView is closed only by showNetworkError, because hideLoading is empty.
        // Presenters talking to this view must call showNetworkError to dismiss the dialog.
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
    public void showBalance(String money) {
        mTvPaySuccessDesc.setText("恭喜您已成功充值金币！\n您当前的金币余额为" + money + "金币");
    }


    /**
     * super.onBackPressed is not called, so back follows the same route as the complete button
     * instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        navigateAfterPay();
    }
}
