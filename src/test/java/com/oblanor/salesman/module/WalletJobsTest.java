/*
 * Robolectric tests for the wallet screens, covering bill paging and totals, the real-name check
 * before a top-up, package and coupon pricing, an Alipay payment being credited, dropping a
 * coupon, red packets and the supported-bank list. Most tests seed the shared SERVER.state with a
 * fresh user from newUser, log in with openAndLogin, build the activity and wait with idleUntil
 * for server-filled text before asserting. Lists are measured and laid out by hand so their rows
 * are bound before they are read or clicked. The next screen is checked through the intent the
 * current one started and is then built from that intent.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.me.mywallet.view.MyWalletActivity;
import com.oblanor.salesman.module.me.mywallet.view.RechargeInputAmountActivity;
import com.oblanor.salesman.module.me.mywallet.view.RedPacketActivity;
import com.oblanor.salesman.module.me.mywallet.view.RedPacketDetailActivity;
import com.oblanor.salesman.module.me.mywallet.view.SupportBankActivty;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.me.pay.bankpay.BankCardRechargeActivity;
import com.oblanor.salesman.module.me.pay.success.PaySuccessActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.oblanor.salesman.TestServer.awaitStarted;
import static com.oblanor.salesman.TestServer.nextStarted;
import static com.oblanor.salesman.TestServer.openAndLogin;
import static com.oblanor.salesman.TestServer.text;
import static com.oblanor.salesman.TestServer.SERVER;
import static com.oblanor.salesman.TestServer.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Static so the count survives across test instances, which gives every user made in this
     * class its own id and phone number.
     */
    private static int users;
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());

    @Before
    public void reset() throws Exception {
        // Fails straight away if the shared server was never started.
        assertNotNull(SERVER);
        TestServer.resetStatics();
    }

    /** A new verified (or not) account with its coins and `bills` bills of 10 coins each. */
    private static State.User newUser(int verified, double coins, double bonus, int bills) {
        // The counter is incremented before use: the first user gets id 40001 and phone "177220" +
        // 10001, that is "17722010001".
        return TestServer.newUser(40000 + ++users, "177220" + (10000 + users), u -> {
            u.nameIdVerified = verified;
            u.coins = coins;
            u.bonusCoins = bonus;
            for (int i = 0; i < bills; i++) {
                State.Bill b = new State.Bill();
                b.userId = u.userId;
                b.tag = "账单" + i;
                b.amount = 10;
                b.isSigned = 1;
                // Bills are one second apart from a fixed base, so every bill has its own time,
                // ordered by i.
                b.dateline = 1717200000000L + i * 1000L;
                SERVER.state.bills.add(b);
            }
        });
    }

    private static State.Coupon newCoupon(State.User user, double discount) {
        // Holds SERVER.state's monitor while the coupon is built and added, so any code that locks
        // the same object sees it added whole.
        synchronized (SERVER.state) {
            State.Coupon c = new State.Coupon();
            // The id is derived from the user, so each user can have one coupon with a distinct
            // id: user 40001 gets coupon 90001. The coupon expires one day (86400000 ms) from now.
            c.id = 90000 + user.userId;
            c.userId = user.userId;
            c.couponName = "充值9折券";
            c.discount = discount;
            c.expiryDate = System.currentTimeMillis() + 86400000L;
            SERVER.state.coupons.add(c);
            return c;
        }
    }

    private static UserCouponBean.DataBean couponBean(State.Coupon c) {
        // Builds the bean from JSON, the way the app receives it. The name is inserted unescaped,
        // so it must contain no quote, and the discount prints as Double's text, for example 0.9.
        return new Gson().fromJson("{\"id\":" + c.id + ",\"couponName\":\"" + c.couponName + "\",\"discount\":" + c.discount + "}",
                UserCouponBean.DataBean.class);
    }

    /** Lays the list out so that its rows are bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView binds only the rows that fit, so a tall, exact 1080×6000 size lets every
        // row a test needs be created and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static int bills(MyWalletActivity wallet) {
        int n = 0;
        RecyclerView list = laidOut(wallet.findViewById(R.id.recycler_view));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only bill rows have tv_amount, so header and footer rows are not counted.
            n += list.getChildAt(i).findViewById(R.id.tv_amount) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void myCoinsShowsTheBillsTenAPageAndTheTotals() throws Exception {
        // The user has 1655 coins, 150 of them bonus, and 12 bills. The top-up total is expected
        // to be 1655 − 150 = 1505, with 10 bills on the first page and 12 after loading more.
        State.User user = newUser(1, 1655, 150, 12);
        openAndLogin(user);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> "1655".equals(text(wallet, R.id.tv_wallet_amount)));
        assertEquals("充值金币：1505", text(wallet, R.id.tv_top_up_coin));
        assertEquals("赠送金币：150", text(wallet, R.id.tv_give_as_a_present_coin));
        assertEquals(10, bills(wallet));

        // Calls the load-more callback directly instead of scrolling the list.
        wallet.onLoadMoreRequested();
        idleUntil(() -> bills(wallet) == 12);

        wallet.findViewById(R.id.tv_recharge).performClick();
        assertNotNull(nextStarted(wallet, TopUpActivity.class));
    }

    @Test
    public void topUpNeedsARealNameVerifiedUser() throws Exception {
        // A user with nameIdVerified 0 gets the toast, and the top-up screen does not open.
        openAndLogin(newUser(0, 0, 0, 0));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> "0".equals(text(wallet, R.id.tv_wallet_amount)));
        wallet.findViewById(R.id.tv_recharge).performClick();
        assertEquals("您还没有实名认证，不能充值", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(wallet, TopUpActivity.class));
    }

    @Test
    public void aPackageOpensItsConfirmationWithTheAmountAfterTheCoupon() throws Exception {
        State.User user = newUser(1, 200, 0, 0);
        State.Coupon coupon = newCoupon(user, 0.9);
        openAndLogin(user);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class).putExtra("coupon", couponBean(coupon));
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, in).setup().get();
        RecyclerView list = topUp.findViewById(R.id.recycler_view);
        // Waits for the balance and for at least five items, the header plus four packages, before
        // laying the list out.
        idleUntil(() -> "200".equals(text(topUp, R.id.tv_coin_total_amount)) && list.getAdapter().getItemCount() >= 5);
        laidOut(list);
        // Adapter position 3 is the third package, the 500-coin one priced at ¥500.
        View pack = list.findViewHolderForAdapterPosition(3).itemView; // header, then packages 1..4
        assertEquals("500", ((TextView) pack.findViewById(R.id.tv_item_total_coin)).getText().toString());
        assertEquals("¥ 500", ((TextView) pack.findViewById(R.id.tv_item_pay_price)).getText().toString());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.tv_coin_is_hot).getVisibility());
        assertEquals("充值新增2次抽奖机会", ((TextView) pack.findViewById(R.id.tv_bottom_tip)).getText().toString());

        topUp.findViewById(R.id.iv_go_lotto).performClick();
        Intent web = nextStarted(topUp, WebCommonActivity.class);
        assertNotNull(web);
        // The extras are checked as one string, so the lottery link passes whatever key it is
        // stored under.
        assertTrue(String.valueOf(web.getExtras()).contains("/lottery/"));

        pack.findViewById(R.id.tv_item_pay).performClick();
        Intent next = nextStarted(topUp, RechargeInputAmountActivity.class);
        assertNotNull(next);
        RechargeInputAmountActivity confirm = Robolectric.buildActivity(RechargeInputAmountActivity.class, next).setup().get();
        idleUntil(() -> "200".equals(text(confirm, R.id.tv_account_money)));
        // The amount to pay applies the 0.9 coupon to the package price: 500 × 0.9 = 450.
        assertEquals("450", text(confirm, R.id.tv_need_pay_money));
        assertEquals("500+50", text(confirm, R.id.tv_get_coin));
        assertEquals("充值9折券", text(confirm, R.id.tv_coupon));
    }

    /** The two packages' extras, as TopUpActivity sends them. */
    private static Intent confirmation(int gradeId, int coins, double bonus, double price) {
        Bundle b = new Bundle();
        b.putDouble("GIVE_COIN", bonus);
        b.putInt("TOP_UP_COIN", coins);
        b.putDouble("NEED_PAY_AMOUNT", price);
        b.putInt("GOLD_GRADE_ID", gradeId);
        return new Intent(RuntimeEnvironment.getApplication(), RechargeInputAmountActivity.class).putExtras(b);
    }

    @Test
    public void aPaidAlipayTopUpOpensTheSuccessScreenAndIsReported() throws Exception {
        State.User user = newUser(1, 0, 0, 0);
        openAndLogin(user);
        RechargeInputAmountActivity confirm = Robolectric.buildActivity(RechargeInputAmountActivity.class,
                confirmation(2, 300, 20, 300)).setup().get();
        idleUntil(() -> "0".equals(text(confirm, R.id.tv_account_money)));

        // The next order number is taken in advance and marked paid on both the payment side and
        // the server before the click, so the payment the click starts succeeds.
        String orderNo = SERVER.nextOrderNo();
        PayTask.markPaid(orderNo);
        SERVER.markPaid(orderNo);
        confirm.findViewById(R.id.btn_sure_pay).performClick();
        assertEquals("BALANCE_PAY", awaitStarted(confirm, PaySuccessActivity.class).getStringExtra("pay_type"));
        // the app's report of the order, which shows nothing, credits the coins
        idleUntil(() -> user.coins == 320);
        assertEquals(20, user.bonusCoins, 0);
    }

    @Test
    public void aCouponPickedOrDroppedChangesTheAmount() throws Exception {
        State.User user = newUser(1, 0, 0, 0);
        // A 0.85 coupon on the 100-coin package priced at 100 gives an amount to pay of 85.
        State.Coupon coupon = newCoupon(user, 0.85);
        openAndLogin(user);
        RechargeInputAmountActivity confirm = Robolectric.buildActivity(RechargeInputAmountActivity.class,
                confirmation(1, 100, 0, 100)).setup().get();
        idleUntil(() -> "1张优惠券".equals(text(confirm, R.id.tv_coupon)));
        assertEquals("100", text(confirm, R.id.tv_get_coin));

        confirm.findViewById(R.id.tv_coupon).performClick();
        // getNextStartedActivityForResult returns the coupon-picker request, and receiveResult
        // answers it with that request's code.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("coupon", couponBean(coupon)));
        assertEquals("85", text(confirm, R.id.tv_need_pay_money));
        // Result code 100 is the drop path: the amount returns to 100 and the label shows the
        // usable count again.
        shadowOf(confirm).receiveResult(pick, 100, new Intent().putExtra("comboSize ", 1));
        assertEquals("100", text(confirm, R.id.tv_need_pay_money));
        assertEquals("1张可用", text(confirm, R.id.tv_coupon));

        // the dropped coupon is not sent on to the bank-card page
        RecyclerView types = laidOut(confirm.findViewById(R.id.rv_recycler_view));
        // Position 2 in the payment-type list is the bank card, since the list holds the header,
        // Alipay and bank card.
        types.findViewHolderForAdapterPosition(2).itemView.performClick(); // header, Alipay, bank card
        confirm.findViewById(R.id.btn_sure_pay).performClick();
        Intent bank = nextStarted(confirm, BankCardRechargeActivity.class);
        assertEquals("100", bank.getStringExtra("NEED_PAY_AMOUNT_STR"));
        assertFalse(bank.hasExtra("coupon"));
    }

    /**
     * The test instance itself subscribes through onTab. It is registered only around the detail
     * screen's button click, so only events from that click are recorded.
     */
    private final List<MainPageTabEvent> posted = new ArrayList<>();

    @Subscribe
    public void onTab(MainPageTabEvent e) {
        posted.add(e);
    }

    @Test
    public void theRedPacketsShowTheUsableCountAndADetailLeadsHome() throws Exception {
        // Uses a user already present in the server state, found by phone number, instead of a new
        // one.
        openAndLogin(SERVER.state.user("13800138001"));
        RedPacketActivity packets = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        // Lets delayed main-thread tasks scheduled within 300 ms run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = packets.findViewById(R.id.recycler_view);
        // Waits until the count appears, and then checks the whole text exactly.
        idleUntil(() -> text(packets, R.id.red_total_tv).contains("3"));
        assertEquals("共3个可用红包", text(packets, R.id.red_total_tv));
        laidOut(list);
        // Position 1 is the first red packet after the header row.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("普通红包", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("有效时间剩余：7天", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        first.performClick();

        Intent next = nextStarted(packets, RedPacketDetailActivity.class);
        assertNotNull(next);
        RedPacketDetailActivity detail = Robolectric.buildActivity(RedPacketDetailActivity.class, next).setup().get();
        assertEquals("普通红包", text(detail, R.id.red_packet_name_tv));
        assertEquals("使用条件  普通订单满100金币可用\n到期时间  7天", text(detail, R.id.tv_condition));
        EventBus.getDefault().register(this);
        try {
            detail.findViewById(R.id.red_detail_next_btn).performClick();
        } finally {
            // Unregisters even if the click throws, so this test instance does not stay subscribed
            // to the process-wide bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, posted.size());
        // Exactly one tab event is posted, and it selects tab 0.
        assertEquals(0, posted.get(0).getToTabIndex());
    }

    @Test
    public void supportedBanksListsTheBanksOfTheDebitCards() {
        SupportBankActivty banks = Robolectric.buildActivity(SupportBankActivty.class).setup().get();
        assertEquals("支持的银行", text(banks, R.id.tv_base_title));
        // Each of the 13 names has to appear somewhere in the window's view tree, and the failure
        // message names the missing bank.
        for (String bank : "工商银行 农业银行 中国银行 建设银行 交通银行 招商银行 邮储银行 中信银行 光大银行 民生银行 兴业银行 浦发银行 平安银行".split(" ")) {
            assertTrue(bank, TestServer.hasText(banks.getWindow().getDecorView(), bank));
        }
    }
}
