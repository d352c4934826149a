/*
 * Runs a bank-card payment screen for five pay types taken from the pay_type extra: DEPOSIT_PAY,
 * DEPOSIT_COMMIT, BALANCE_PAY, PACKAGE_PAY and MEMBER_PAY. initView reads the launching extras to
 * fill the amount and coupon rows, title, tip and button style, and keeps per-type values
 * (depositType, comboId, memberId) that later switches hand to BankPayPresenter. Text watchers and
 * the security dialog push the card number, mobile and SMS code into the presenter as they change,
 * so requests read them from there. Pressing next asks the presenter for a verification code.
 * Results come back through the view contract: showSecurityDialog, paySuccess, showPayFailDialog
 * and showMessage.
 */
package com.oblanor.salesman.module.me.pay.bankpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.RepeatTelEvent;
import com.oblanor.salesman.module.me.coupon.usable.UseAbleActivity;
import com.oblanor.salesman.module.me.mywallet.view.SupportBankActivty;
import com.oblanor.salesman.module.me.pay.success.PaySuccessActivity;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.CallPhoneManager;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.LeftRightTextView;
import com.oblanor.salesman.widget.TimeCount;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.dialog.NoCodeDialog;
import com.oblanor.salesman.widget.dialog.SecurityDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardRechargeActivity extends BaseNewActivity implements BankCardRechargeContract.BankCardRechargeView {
    @BindView(R.id.et_bank_card_no)
    EditText mEtBankCardNo;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_hint)
    TextView mTvTipDesc;
    @BindView(R.id.tv_account_money)
    LeftRightTextView tvAccountMoney;
    @BindView(R.id.tv_get_coin)
    LeftRightTextView tvGetCoin;
    @BindView(R.id.tv_need_pay_money)
    LeftRightTextView tvNeedPayMoney;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_coupon)
    LeftRightTextView mTvCoupon;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    /**
     * Weak reference to this activity, used as the Context for navigation and dialogs.
     */
    private WeakReference<Context> contextRef;
    /**
     * Selects the branch in each switch of this class; set once in initView from the pay_type
     * extra.
     */
    private String payType = "";
    private int depositType;//2:充值，1：交押金
    /**
     * Read from the comboId extra only for PACKAGE_PAY; it stays 0 for other types.
     */
    private int comboId;//购买商品id
    private SecurityDialog securityDialog;
    /**
     * Countdown button of the current security dialog; a resend click replaces it with the clicked
     * view.
     */
    private TextView codeButton;
    private int memberId;
    private CallPhoneManager callPhoneManager;
    private BankPayPresenter bankPayPresenter;
    /**
     * Number of usable coupons, shown on the coupon row when no coupon was chosen.
     */
    private int couponCount;

    /**
     * Undiscounted amount from the NEED_PAY_AMOUNT extra, or 0 if absent. Coupon results recompute
     * from it, so choosing coupons in turn never stacks discounts.
     */
    private double needPayAmount;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }


    @Override
    public void initData() {
        // Created here rather than at field init, so it exists before any click or dialog callback
        // uses contextRef.get().
        contextRef = new WeakReference<>(this);
        addTextWatchers();
    }

    /**
     * Every keystroke is pushed to the presenter, so it always holds the current card number and
     * mobile; bankPayPresenter must exist before initData runs.
     */
    private void addTextWatchers() {
        mEtBankCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bankPayPresenter.setCardNumber(s.toString());
            }
        });
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bankPayPresenter.setMobile(s.toString());
            }
        });
    }

    @Override
    public void initView() {
        // Hands the shared preferences manager to the presenter before the extras below set its
        // ids and amount.
        bankPayPresenter.setSpManager(spManager);
        Bundle extras = getIntent().getExtras();
        payType = extras.getString("pay_type");
        // Each optional display extra follows one rule: if present it fills the right-hand text,
        // if absent the whole row is hidden.
        if (extras.containsKey("TOP_UP_COIN_TOTAL")) {
            String extraValue = extras.getString("TOP_UP_COIN_TOTAL");
            tvGetCoin.setTextRight(extraValue);
        } else {
            tvGetCoin.setVisibility(View.GONE);
        }
        if (extras.containsKey("NEED_PAY_AMOUNT_STR")) {
            String extraValue = extras.getString("NEED_PAY_AMOUNT_STR");
            tvNeedPayMoney.setTextRight(extraValue);
        } else {
            tvNeedPayMoney.setVisibility(View.GONE);
        }
        if (extras.containsKey("NEED_PAY_AMOUNT")) {
            needPayAmount = extras.getDouble("NEED_PAY_AMOUNT");
        }
        if (extras.containsKey("ACCOUNT_MONEY")) {
            String extraValue = extras.getString("ACCOUNT_MONEY");
            tvAccountMoney.setTextRight(extraValue);
        } else {
            tvAccountMoney.setVisibility(View.GONE);
        }
        if (extras.containsKey("GOLD_GRADE_ID")) {
            int goldGradeId = extras.getInt("GOLD_GRADE_ID");
            bankPayPresenter.setGoldGradeId(goldGradeId);
        }
        // The amount extra overrides the need-pay row: it makes the row visible again even if
        // NEED_PAY_AMOUNT_STR was absent, and writes the whole label with setText instead of
        // setTextRight.
        if (extras.containsKey("amount")) {
            String extraValue = extras.getString("amount");
            bankPayPresenter.setAmount(extraValue);
            String amountText = "支付金币    " + extraValue;
            tvNeedPayMoney.setVisibility(View.VISIBLE);
            tvNeedPayMoney.setText(amountText);
        }
        // A preselected coupon sets the presenter's lottery id to its id. Otherwise -1 means no
        // coupon, and the count only chooses the label: for example 3 gives "3张可用" in orange, 0
        // gives grey "暂无可用".
        if (extras.containsKey("coupon")) {
            UserCouponBean.DataBean coupon = (UserCouponBean.DataBean) extras.getSerializable("coupon");
            //赋值优惠券
            mTvCoupon.setTextRight(coupon.getCouponName());
            int couponId = coupon.getId();
            ((BankPayPresenter) presenter).setLotteryId(couponId);
            mTvCoupon.setTextRightColor(Color.parseColor("#333333"));

        } else {
            couponCount = extras.getInt("comboSize ");
            if (couponCount > 0) {
                mTvCoupon.setTextRight(couponCount + "张可用");
                mTvCoupon.setTextRightColor(Color.parseColor("#FF6F59"));
            } else {
                mTvCoupon.setTextRight("暂无可用");
                mTvCoupon.setTextRightColor(Color.parseColor("#999999"));
            }
            ((BankPayPresenter) presenter).setLotteryId(-1);
        }
        mTvPayMethod.setVisibility(View.GONE);


        String bottomTip = "";
        // Sets the title, bottom tip and button background per type. A pay type that matches no
        // case leaves bottomTip empty and depositType, comboId and memberId at 0.
        switch (payType) {
            case "BALANCE_PAY":
                setTitle("银行卡支付");
                bottomTip = getString(R.string.pay_balance_bottom_tip);
                break;
            case "DEPOSIT_PAY"://押金充值
                setTitle("银行卡充值");
                bottomTip = getString(R.string.pay_method_bottom_tip3);
                depositType = 2;
                mBtnNext.setBackgroundResource(R.drawable.selector_gold_rectangle);
                break;
            case "PACKAGE_PAY"://套餐购买
                setTitle("银行卡支付");
                comboId = extras.getInt("comboId");
                bottomTip = getString(R.string.pay_method_bottom_tip2);
                mBtnNext.setBackgroundResource(R.drawable.selector_combo_rectangle);
                break;
            case "MEMBER_PAY"://会员购买
                setTitle("银行卡支付");
                memberId = extras.getInt("memberId");
                bottomTip = getString(R.string.pay_method_bottom_tip2);
                mBtnNext.setBackgroundResource(R.drawable.selector_combo_rectangle);
                break;

            case "DEPOSIT_COMMIT":
                setTitle("银行卡支付");
                bottomTip = getString(R.string.pay_method_bottom_tip3);
                depositType = 1;
                mBtnNext.setBackgroundResource(R.drawable.selector_gold_rectangle);
                break;
        }
        mTvTipDesc.setText(bottomTip);
        mBtnNext.setText(getString(R.string.sure_pay));
    }

    /**
     * Keeps the concrete presenter in bankPayPresenter so subclass-specific calls need no cast;
     * presenter and bankPayPresenter refer to the same object.
     */
    protected BankPayPresenter createPresenterImpl() {
        bankPayPresenter = new BankPayPresenter(this);
        return bankPayPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_recharge;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times in the activity's life, and EventBus throws if the same
        // subscriber registers twice, so the check guards it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepeatTelEvent event) {
        if (securityDialog != null) {
            securityDialog.dismiss();
        }
        mEtMobile.setText("");
        mEtMobile.requestFocus();
    }


    /**
     * Has no ids, so the binding class attaches it to the root view of the layout; the handler
     * does nothing.
     */
    @OnClick()
    public void onViewClicked() {
    }

    @OnClick({R.id.tv_supprot_bank, R.id.btn_next, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_supprot_bank:
                openActivity(contextRef.get(), SupportBankActivty.class, null);
                break;
            case R.id.btn_next:
                //发送验证码
                String mobile = mEtMobile.getText().toString().trim();
                // Only the mobile is checked here; the card number goes to the presenter
                // unchecked.
                if (Helper.isPhoneNumber(mobile)) {
                    submitPay(mobile);
                } else {
                    ToastUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.tv_coupon:
                //跳转到优惠券界面
                openActivity(contextRef.get(), UseAbleActivity.class, null);
                break;
        }
    }

    private void submitPay(String mobile) {
        // Uses the same pay-type-to-request mapping as sendCodeListener in showSecurityDialog. The
        // presenter already has the mobile through the text watcher.
        switch (payType) {
            case "DEPOSIT_PAY":
            case "DEPOSIT_COMMIT":
                bankPayPresenter.requestBankCode(depositType);
                break;
            case "BALANCE_PAY":
                bankPayPresenter.requestCardPayCode();
                break;
            case "PACKAGE_PAY":
                bankPayPresenter.requestComboPayCode(comboId);
                break;

            case "MEMBER_PAY":
                bankPayPresenter.requestMemberPayCode(memberId);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // hideLoading does nothing, so the loading view shown by showLoading is removed only here
        // and in showNetworkError.
        hideLoadingView();
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
    }

    private void callService() {
        // The manager is fetched on the first call and reused afterwards;
        // onRequestPermissionsResult calls through this same field.
        if (callPhoneManager == null) {
            callPhoneManager = CallPhoneManager.getCallManager();
        }
        callPhoneManager.callToService(this, "400-000-0000");
    }

    @Override
    public void showNetworkError() {
        hideLoadingView();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }

    @Override
    public void showSecurityDialog() {

        String mobile = mEtMobile.getText().toString().trim();
        // A new dialog is built on each call. It is kept in a field so onEvent can dismiss it and
        // editTextListener can toggle its pay button.
        securityDialog = new SecurityDialog().createDialog(contextRef.get());
        securityDialog.setMobile(mobile);
        securityDialog.setPayType(payType);//设置交易类型
        securityDialog.show();

        // The first countdown runs on the dialog's own timer button.
        codeButton = securityDialog.getBtnTime();
        securityDialog.setOnMulClickListener(new SecurityDialog.onMulClickListener() {
            @Override
            public void noGetCodeListener(View view) {
                showNoCodeDialog();
            }

            @Override
            public void sendCodeListener(View view) {
                // Resending keeps the clicked view as codeButton. No new TimeCount is started
                // here; only showSecurityDialog starts one.
                codeButton = (TextView) view;
                switch (payType) {
                    case "DEPOSIT_PAY":
                    case "DEPOSIT_COMMIT":
                        bankPayPresenter.requestBankCode(depositType);
                        break;
                    case "BALANCE_PAY":
                        bankPayPresenter.requestCardPayCode();
                        break;
                    case "PACKAGE_PAY":
                        bankPayPresenter.requestComboPayCode(comboId);
                        break;
                    case "MEMBER_PAY":
                        bankPayPresenter.requestMemberPayCode(memberId);
                        break;
                }
            }

            @Override
            public void surePayListener(View view) {
                switch (payType) {
                    case "DEPOSIT_COMMIT":
                    case "DEPOSIT_PAY":
                        bankPayPresenter.confirmBankPay(depositType);
                        break;
                    case "BALANCE_PAY":
                        bankPayPresenter.confirmCommonPay();
                        break;
                    case "PACKAGE_PAY"://套餐购买

                        bankPayPresenter.confirmComboPay(comboId);
                        break;
                    case "MEMBER_PAY"://会员购买
                        bankPayPresenter.confirmMemberPay(memberId);
                        break;
                }
            }

            @Override
            public void editTextListener(String smsCode) {
                bankPayPresenter.setSmsCode(smsCode);
                // An empty code disables the pay button, so surePayListener can only fire with a
                // non-empty code.
                if (TextUtils.isEmpty(smsCode)) {
                    securityDialog.setButtonState(false);
                } else {
                    //需要验证码不为空才能提交支付
                    securityDialog.setButtonState(true);
                }
            }
        });

        // Starts the countdown on codeButton after the listeners are set.
        TimeCount timeCount = new TimeCount(60L, codeButton);
        timeCount.start();
    }

    private void showNoCodeDialog() {
        new NoCodeDialog().create(contextRef.get()).show().setOnCallListener(new NoCodeDialog.callListener() {
            @Override
            public void callServer() {
                callService();
            }
        });
    }

    @Override
    public void paySuccess() {
        // Passes payType on so the success screen knows which payment finished.
        PaySuccessActivity.start(this, payType);
    }

    @Override
    public void showPayFailDialog() {

        new AlertDialog(this).builder().setMsg(getString(R.string.pay_fail))
                .setNegativeButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService();
                    }
                })
                .setPositiveButton("再试一试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the confirm call mapped to payType without asking for a
                        // new code, so it uses whatever SMS code the presenter received last.
                        switch (payType) {
                            case "DEPOSIT_COMMIT":
                            case "DEPOSIT_PAY":
                                bankPayPresenter.confirmBankPay(depositType);
                                break;
                            case "BALANCE_PAY":
                                bankPayPresenter.confirmCommonPay();
                                break;
                            case "PACKAGE_PAY"://套餐购买

                                bankPayPresenter.confirmComboPay(comboId);
                                break;
                            case "MEMBER_PAY"://会员购买
                                bankPayPresenter.confirmMemberPay(memberId);
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public void showDialog(String message, String btnText) {
        // Both buttons have empty handlers, so neither starts any action.
        new AlertDialog(this).builder().setMsg(message).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the request code is 0x4 and the first permission in the result was
        // granted.
        if (requestCode == 0x4) {
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                callPhoneManager.call(this, "400-000-0000");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 0. RESULT_OK brings the chosen coupon: the shown amount becomes
        // Helper.doubleMultiplyDouble(needPayAmount, discount), formatted by the presenter, and
        // the lottery id becomes the coupon's id.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                UserCouponBean.DataBean coupon = (UserCouponBean.DataBean) data.getSerializableExtra("coupon");
                //算出当前优惠后的价格
                String amountText = ((BankPayPresenter) presenter).formatAmount(Helper.doubleMultiplyDouble(needPayAmount, coupon.getDiscount()));
                tvNeedPayMoney.setTextRight(amountText);
                mTvCoupon.setTextRight(coupon.getCouponName());
                mTvCoupon.setTextRightColor(Color.parseColor("#333333"));
                ((BankPayPresenter) presenter).setLotteryId(coupon.getId());

            } else if (resultCode == 100) {
                // Result code 100 clears the coupon. Both branches restore the undiscounted
                // amount, differ only in label text and colour, and then reset the lottery id to
                // -1.
                couponCount = data.getIntExtra("comboSize ", 0);
                if (couponCount == 0) {
                    mTvCoupon.setTextRight("暂无可用");
                    String amountText = ((BankPayPresenter) presenter).formatAmount(needPayAmount);
                    tvNeedPayMoney.setTextRight(amountText);
                    mTvCoupon.setTextRightColor(Color.parseColor("#999999"));
                } else {
                    mTvCoupon.setTextRight(couponCount + "张可用");
                    //恢复原本的金额
                    String amountText = ((BankPayPresenter) presenter).formatAmount(needPayAmount);
                    tvNeedPayMoney.setTextRight(amountText);
                    mTvCoupon.setTextRightColor(Color.parseColor("#FF6F59"));
                }
                ((BankPayPresenter) presenter).setLotteryId(-1);

            }
        }
    }
}
