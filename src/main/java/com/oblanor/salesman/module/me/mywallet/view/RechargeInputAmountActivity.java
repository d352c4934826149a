/*
 * Shows the recharge screen, where the user pays for a coin grade chosen earlier. A header shows
 * the balance, the amount to pay, the coins gained and the coupon, and below it is a list of two
 * payment methods. initView reads the amount, coupon, coin and grade extras and asks
 * WalletPresenter for the balance. Confirming with the first method requests Alipay sign info,
 * which showSignInfo passes to AliPayUtil, and an AliPayEvent then reports the order number and
 * opens the success page. Confirming with the second method forwards the current state to
 * BankCardRechargeActivity. A coupon result changes payAmount and couponId, and these decide what
 * each payment path sends.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.RechargeTypeAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.AliPayEvent;
import com.oblanor.salesman.info.AliPaySignInfo;
import com.oblanor.salesman.module.me.coupon.usable.UseAbleActivity;
import com.oblanor.salesman.module.me.mywallet.contract.AliPayContract;
import com.oblanor.salesman.module.me.mywallet.presenter.WalletPresenter;
import com.oblanor.salesman.module.me.pay.bankpay.BankCardRechargeActivity;
import com.oblanor.salesman.module.me.pay.success.PaySuccessActivity;
import com.oblanor.salesman.respbean.RechargeTypeBean;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.AliPayUtil;
import com.oblanor.salesman.utils.CallPhoneManager;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.LeftRightTextView;
import com.oblanor.salesman.widget.dialog.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：充值
 * 打开页面需要传递的参数有：
 * 1.需要支付的金额 (NEED_PAY_AMOUNT)
 * 2.充值金币 (TOP_UP_COIN)
 * 3.赠送金币 (GIVE_COIN)
 */
public class RechargeInputAmountActivity extends BaseNewActivity implements View.OnClickListener, AliPayContract.AliPayView {

    /**
     * Unlike the bound recycler view, the LeftRightTextView fields below are set in
     * bindHeaderViews. They stay null until createHeaderView runs from initData.
     */
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    /**
     * 账户余额
     */
    LeftRightTextView accountMoneyView;
    /**
     * 需要支付的金额
     */
    LeftRightTextView needPayView;
    /**
     * 获得的金币
     */
    LeftRightTextView getCoinView;

    /**
     * 优惠券
     */
    LeftRightTextView couponView;

    private WeakReference<Context> weakContext;
    private WalletPresenter rechargePresenter;

    //充值类型
    private List<RechargeTypeBean> rechargeTypes = new ArrayList<>();
    private RechargeTypeAdapter typeAdapter;
    private CallPhoneManager callManager;
    private String payAmount;


    private String topUpCoinTotal;
    private String accountMoney;
    /**
     * Full price before any coupon. It stays 0 when the NEED_PAY_AMOUNT extra is missing.
     */
    private Double needPayAmount = 0.00;
    private LayoutInflater inflater;
    /**
     * Sent with both payment paths. It stays 0 when the GOLD_GRADE_ID extra is absent.
     */
    private int goldGradeId = 0;
    private UserCouponBean.DataBean selectedCoupon;
    //用户优惠卷数量
    private int couponCount;
    //优惠卷id 没有选择时为-1
    private int couponId = -1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    public void initData() {

        setTitle("充值");
        weakContext = new WeakReference<Context>(this);
        inflater = LayoutInflater.from(weakContext.get());
        //添加充值类型
        initRechargeTypes();
    }

    private void initRechargeTypes() {
        //在这里可以在页面上添加其他的类型数据
        RechargeTypeBean zhiFuBao = new RechargeTypeBean();
        zhiFuBao.setImageResource(R.mipmap.img_zhifubao);
        // Alipay is added first and checked, so the default selection matches position 0 in
        // onViewClicked. Bank card is position 1.
        zhiFuBao.setCheck(true);
        zhiFuBao.setEnable(true);
        zhiFuBao.setRechargeDescribe(getResources().getString(R.string.mine_recharge_type_zhifubao_describe));
        zhiFuBao.setRechargeType(getResources().getString(R.string.mine_recharge_type_zhifubao));
        rechargeTypes.add(zhiFuBao);

        RechargeTypeBean tongYongYinHang = new RechargeTypeBean();
        tongYongYinHang.setImageResource(R.mipmap.img_bank_card);
        tongYongYinHang.setCheck(false);
        tongYongYinHang.setEnable(true);
        tongYongYinHang.setRechargeDescribe(getResources().getString(R.string.mine_recharge_input_bank_describe));
        tongYongYinHang.setRechargeType(getResources().getString(R.string.mine_recharge_input_bank));
        rechargeTypes.add(tongYongYinHang);

        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(weakContext.get()));
        typeAdapter = new RechargeTypeAdapter(rechargeTypes);
        mRvRecyclerView.setAdapter(typeAdapter);
        // Creating the header here also binds needPayView, couponView and the other header fields
        // that initView writes to.
        typeAdapter.addHeaderView(createHeaderView());
        typeAdapter.addFooterView(createFooterView());
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // The presenter gets its key from spManager before its first request, the balance load.
        rechargePresenter.setSecretKey(spManager);
        //请求账户余额
        rechargePresenter.loadBalance();


        // With no extras, payAmount stays null and the pay, coin and coupon rows keep their layout
        // text.
        if (bundle != null) {
            //需要支付的金额
            if (bundle.containsKey("NEED_PAY_AMOUNT")) {
                needPayAmount = bundle.getDouble("NEED_PAY_AMOUNT");
            }

            if (bundle.containsKey("coupon")) {
                selectedCoupon = (UserCouponBean.DataBean) bundle.getSerializable("coupon");
                couponView.setTextRight(selectedCoupon.getCouponName());
                // The price is multiplied by the coupon's discount. For example, 100 with a
                // discount of 0.9 passes 90 to formatMoney, and the result is shown as the amount
                // to pay.
                payAmount = rechargePresenter.formatMoney(Helper.doubleMultiplyDouble(needPayAmount, selectedCoupon.getDiscount()));
                couponId = selectedCoupon.getId();
                couponView.setTextRightColor(Color.parseColor("#333333"));
            } else {
                payAmount = rechargePresenter.formatMoney(needPayAmount);
            }

            needPayView.setTextRight(payAmount);

            //充值金币和赠送金币
            if (bundle.containsKey("TOP_UP_COIN") && bundle.containsKey("GIVE_COIN")) {
                Integer topUpCoin = bundle.getInt("TOP_UP_COIN");
                // The bonus is read as a double and cut to an int. For example, TOP_UP_COIN 500
                // and GIVE_COIN 50.7 give "500+50", while a bonus of 0 gives just "500". The row
                // is set only when both keys are present.
                int giveCoin = Double.valueOf(bundle.getDouble("GIVE_COIN")).intValue();
                String bonusMount = giveCoin > 0 ? "+" + giveCoin : "";
                topUpCoinTotal = topUpCoin + bonusMount;
                getCoinView.setTextRight(topUpCoinTotal);
            }

            //获取金币档位id
            if (bundle.containsKey("GOLD_GRADE_ID")) {
                goldGradeId = bundle.getInt("GOLD_GRADE_ID");
            }
        }

    }

    /**
     * createPresenter returns the same object, so the base class's presenter and rechargePresenter
     * refer to one instance.
     */
    protected WalletPresenter newPresenter() {
        rechargePresenter = new WalletPresenter(this);
        return rechargePresenter;
    }

    private View createHeaderView() {
        View headerView = inflater.inflate(R.layout.header_pay, (ViewGroup) mRvRecyclerView.getParent(), false);
        bindHeaderViews(headerView);
        return headerView;
    }

    private View createFooterView() {
        return inflater.inflate(R.layout.footer_pay, (ViewGroup) mRvRecyclerView.getParent(), false);
    }

    private void bindHeaderViews(View headerView) {
        accountMoneyView = (LeftRightTextView) headerView.findViewById(R.id.tv_account_money);
        needPayView = (LeftRightTextView) headerView.findViewById(R.id.tv_need_pay_money);
        getCoinView = (LeftRightTextView) headerView.findViewById(R.id.tv_get_coin);
        couponView = (LeftRightTextView) headerView.findViewById(R.id.tv_coupon);
        // A tap on the coupon row goes to onClick, which opens the coupon list.
        couponView.setOnClickListener(this);
    }

    @OnClick(R.id.btn_sure_pay)
    public void onViewClicked() {
        // The adapter's selected position picks the payment path. Any position other than 0 or 1
        // does nothing.
        switch (typeAdapter.getSelectPosition()) {
            case 0://支付宝充值
                //正常支付流程
                rechargePresenter.requestSignInfo(goldGradeId,couponId);
                break;
            case 1://银行充值
                Bundle bundle = new Bundle();
                bundle.putString("pay_type", "BALANCE_PAY");
                bundle.putString("TOP_UP_COIN_TOTAL", topUpCoinTotal);
                bundle.putString("NEED_PAY_AMOUNT_STR", payAmount);
                bundle.putString("ACCOUNT_MONEY", accountMoney);
                bundle.putDouble("NEED_PAY_AMOUNT", needPayAmount);
                bundle.putInt("GOLD_GRADE_ID", goldGradeId);
                // The key includes a trailing space. It must match byte for byte the key that
                // onActivityResult reads, and whatever the receiving screen reads.
                bundle.putInt("comboSize ", couponCount);
                if (selectedCoupon != null) {
                    bundle.putSerializable("coupon", selectedCoupon);
                }
                openActivity(weakContext.get(), BankCardRechargeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    //打开优惠卷页面
    @Override
    public void onClick(View v) {
        // Opens the coupon list without extras. A chosen coupon, or a cleared one, comes back
        // through onActivityResult with request code 0.
        openActivity(weakContext.get(), UseAbleActivity.class, null);
    }

    public void showError(String error) {
        hideLoadingView();
        ToastUtils.showToast(error);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    public void showPayFailDialog() {

        new AlertDialog(this).builder()
                .setMsg(getString(R.string.pay_fail))
                .setNegativeButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callCustomerService();
                    }
                })
                .setPositiveButton("再试一试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries with the same grade and coupon ids that the first attempt used.
                        rechargePresenter.requestSignInfo(goldGradeId,couponId);
                    }
                })
                .show();
    }

    private void callCustomerService() {
        // The manager is kept in a field because onRequestPermissionsResult uses it to place the
        // call once permission is granted.
        callManager = CallPhoneManager.getCallManager();
        callManager.callToService(this, "555-010-0199");
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showSignInfo(AliPaySignInfo aliPaySignInfo) {
        // Hands the sign info from the presenter to AliPayUtil. The outcome comes back later as an
        // AliPayEvent.
        AliPayUtil aliPayUtil = new AliPayUtil();
        aliPayUtil.aliPay(aliPaySignInfo, this);
    }

    @Override
    public void showBalance(String money) {
        hideLoadingView();
        // Stored so that the bank-card path can forward the balance as ACCOUNT_MONEY.
        accountMoney = money;
        accountMoneyView.setTextRight(money);
    }

    @Override
    public void showCouponCount(int size) {
        this.couponCount = size;
        // A chosen coupon keeps its name on the row. The count is still stored for the bank-card
        // path.
        if (selectedCoupon == null) {
            couponView.setTextRight(size + "张优惠券");
            couponView.setTextRightColor(Color.parseColor("#FF6F59"));
        }
    }

    @Override
    public void showNoCoupon() {
        if (selectedCoupon == null) {
            couponView.setTextRight("暂无可用");
            couponView.setTextRightColor(Color.parseColor("#999999"));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 支付宝 支付完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEvent event) {
        // Reports the order number from the event to the presenter, then opens the success screen
        // with the same BALANCE_PAY type that the bank-card path uses.
        rechargePresenter.reportOrderNo(event.getOrderNo());
        PaySuccessActivity.start(this, "BALANCE_PAY");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 4 is the phone-permission request. The call goes ahead only if the first
        // permission was granted.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callManager.call(this, "555-010-0199");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The returned coupon replaces any earlier one. The price is recomputed from
                // needPayAmount, not from the last payAmount, so discounts never stack.
                selectedCoupon = (UserCouponBean.DataBean) data.getSerializableExtra("coupon");
                couponView.setTextRight(selectedCoupon.getCouponName());
                payAmount = rechargePresenter.formatMoney(Helper.doubleMultiplyDouble(needPayAmount, selectedCoupon.getDiscount()));
                needPayView.setTextRight(payAmount);
                couponId = selectedCoupon.getId();
                couponView.setTextRightColor(Color.parseColor("#333333"));
            } else if (resultCode == 100) {
                couponCount = data.getIntExtra("comboSize ", 0);
                // No coupon is chosen any more, so none goes to the bank-card page or hides the count.
                selectedCoupon = null;
                // In both branches the price goes back to the full amount and couponId back to -1.
                // Only the label and its colour depend on whether any coupons remain.
                if (couponCount == 0) {
                    couponView.setTextRight("暂无可用");
                    payAmount = rechargePresenter.formatMoney(needPayAmount);
                    needPayView.setTextRight(payAmount);
                    couponId = -1;
                    couponView.setTextRightColor(Color.parseColor("#999999"));
                } else {
                    couponView.setTextRight(couponCount + "张可用");
                    payAmount = rechargePresenter.formatMoney(needPayAmount);
                    needPayView.setTextRight(payAmount);
                    couponId = -1;
                    couponView.setTextRightColor(Color.parseColor("#FF6F59"));
                }
            }
        }
    }
}
