/*
 * Robolectric tests drive the pay and seckill screens against the shared stub server SERVER, and
 * each test first runs reset(), which checks that the server exists and calls
 * TestServer.resetStatics. Each test logs in a new user from newUser, opens a screen from a built
 * Intent, then waits with idleUntil for the app's server calls before asserting on views, the
 * server's user record or the intents started. The pay tests cover a member plan paid by balance,
 * Alipay or bank card with an SMS code, and what the success screen does for each pay_type. The
 * seckill tests put sessions into SERVER.state and store the selected province and city through
 * SpManager before SeckillActivity opens, so it loads that city's slots.
 */
package com.oblanor.salesman.module;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.adapter.RechargeTypeAdapter;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.RefreshWalletEvent;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.me.mywallet.view.MyWalletActivity;
import com.oblanor.salesman.module.me.mywallet.view.SupportBankActivty;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.me.pay.bankpay.BankCardRechargeActivity;
import com.oblanor.salesman.module.me.pay.paytype.PayActivity;
import com.oblanor.salesman.module.me.pay.success.PaySuccessActivity;
import com.oblanor.salesman.module.me.seckill.main.SeckillActivity;
import com.oblanor.salesman.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Seckill;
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
public class PayJobsTest {
    /**
     * Static and only incremented, so users made in one JVM get distinct ids and phone numbers.
     */
    private static int users;
    /**
     * Writes the selected province and city that the seckill tests set before building
     * SeckillActivity.
     */
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());
    /**
     * Collects the RefreshWalletEvent instances onEvent receives while this test object is
     * registered on the default EventBus.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        // Fails at once if the stub server did not start, rather than in a later call.
        assertNotNull(SERVER);
        TestServer.resetStatics();
    }

    private static State.User newUser(double coins) {
        // The counter is incremented before use, so the third user gets id 50003 and phone
        // "17733010003"; each is marked name-verified and given the requested coins.
        return TestServer.newUser(50000 + ++users, "177330" + (10000 + users), u -> {
            u.nameIdVerified = 1;
            u.coins = coins;
        });
    }

    private static View dialog() {
        // Throws if no dialog has been shown, so the waits at the bank steps check
        // getLatestDialog() for null before calling this.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The member-plan pay screen as MemberFragment opens it, with the balance loaded. */
    private static PayActivity memberPay(String amount) throws Exception {
        // amount is passed as a string such as "259.0", which the screen shows as "¥ 259.00"; the
        // title is "开通" followed by payName.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("amount", amount)
                .putExtra("pay_type", "MEMBER_PAY").putExtra("memberId", 1).putExtra("payName", "安心卡-A计划");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, in).setup().get();
        // Returns only once the method list holds three entries, which the tests use as 0 balance,
        // 1 Alipay and 2 bank card.
        idleUntil(() -> methods(pay).getData().size() == 3);
        return pay;
    }

    private static RechargeTypeAdapter methods(PayActivity pay) {
        return (RechargeTypeAdapter) ((RecyclerView) pay.findViewById(R.id.pay_recycler_view)).getAdapter();
    }

    /** Taps the method's row (rows follow the one header item). */
    private static void pick(PayActivity pay, int method) {
        RecyclerView list = pay.findViewById(R.id.pay_recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out, so the list
        // gets an exact 1080 by 4000 pass first; without it the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Adds one to skip the header, so pick(pay, 2) taps adapter position 3.
        list.findViewHolderForAdapterPosition(method + 1).itemView.findViewById(R.id.item_pay).performClick();
    }

    @Test
    public void aMemberPlanPaidFromASufficientBalanceLowersItAndShowsSuccess() throws Exception {
        State.User user = newUser(300);
        openAndLogin(user);
        // 300 coins cover 259, so the balance row is enabled and preselected as position 0.
        PayActivity pay = memberPay("259.0");
        assertEquals("开通安心卡-A计划", text(pay.getWindow().getDecorView(), R.id.tv_base_title));
        assertEquals("确认支付 (¥ 259.00)", text(pay.getWindow().getDecorView(), R.id.btn_next));
        assertTrue(methods(pay).getData().get(0).isEnable());
        assertEquals(0, methods(pay).getSelectPosition());

        pay.findViewById(R.id.btn_next).performClick();
        // Confirms the payment through the positive button of the dialog the pay button opens.
        dialog().findViewById(R.id.btn_pos).performClick();
        Intent success = awaitStarted(pay, PaySuccessActivity.class);
        // 300 minus 259 leaves 41 coins, and the user becomes a member ("1").
        assertEquals(41, user.coins, 0);
        assertEquals("1", user.isVip);
        assertEquals("MEMBER_PAY", success.getStringExtra("pay_type"));
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals("购买成功！", text(done.getWindow().getDecorView(), R.id.tv_pay_success));
    }

    @Test
    public void theBalanceOptionIsOffWhenItDoesNotCoverTheCost() throws Exception {
        openAndLogin(newUser(100));
        PayActivity pay = memberPay("259.0");
        // 100 coins are less than 259, so the balance row is disabled, states the balance, and the
        // pay button stays off until another row is picked.
        assertFalse(methods(pay).getData().get(0).isEnable());
        assertEquals("您账户余额不足(¥100)", methods(pay).getData().get(0).getRechargeDescribe());
        assertFalse(pay.findViewById(R.id.btn_next).isEnabled());
        pick(pay, 1);
        assertTrue(pay.findViewById(R.id.btn_next).isEnabled());
        assertEquals(1, methods(pay).getSelectPosition());
    }

    @Test
    public void anAlipayMembershipSaysUnfinishedUntilPaidThenOpensSuccessAndIsReported() throws Exception {
        State.User user = newUser(0);
        openAndLogin(user);
        PayActivity pay = memberPay("259.0");
        pick(pay, 1);
        pay.findViewById(R.id.btn_next).performClick();
        // The first Alipay attempt is not yet paid, so a "支付未完成" toast is shown and no success
        // screen starts.
        idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(pay, PaySuccessActivity.class));

        // The order number is marked paid both in PayTask and on the server, and reset() runs
        // again, so the second tap finds the order paid.
        String orderNo = SERVER.nextOrderNo();
        PayTask.markPaid(orderNo);
        SERVER.markPaid(orderNo);
        reset();
        pay.findViewById(R.id.btn_next).performClick();
        awaitStarted(pay, PaySuccessActivity.class);
        idleUntil(() -> "1".equals(user.isVip)); // the app reports the order after opening success
    }

    @Test
    public void aBankCardPayAsksForTheSmsCodeAndOffersARetryUntilPaid() throws Exception {
        State.User user = newUser(0);
        openAndLogin(user);
        PayActivity pay = memberPay("259.0");
        pick(pay, 2);
        pay.findViewById(R.id.btn_next).performClick();
        // The bank card screen is started for a result; the test builds it from that intent.
        Intent next = shadowOf(pay).getNextStartedActivityForResult().intent;
        BankCardRechargeActivity bank = Robolectric.buildActivity(BankCardRechargeActivity.class, next).setup().get();
        // Next stays disabled until both the card number and the mobile number are filled in.
        assertFalse(bank.findViewById(R.id.btn_next).isEnabled());
        ((EditText) bank.findViewById(R.id.et_bank_card_no)).setText("6222020202020202020");
        ((EditText) bank.findViewById(R.id.et_mobile)).setText("13912345678");
        assertTrue(bank.findViewById(R.id.btn_next).isEnabled());

        // Read before the tap that places the order, so this same order can be marked paid after
        // the first try fails.
        String orderNo = SERVER.nextOrderNo();
        bank.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.et_sms_code) != null);
        View code = dialog();
        // Running the main looper lets the SMS countdown start, which shows "N秒" and makes the
        // resend text unclickable.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(code, R.id.tv_get_code).matches("\\d+秒"));
        assertFalse(code.findViewById(R.id.tv_get_code).isClickable());
        ((EditText) code.findViewById(R.id.et_sms_code)).setText(SERVER.smsCode("13912345678"));
        code.findViewById(R.id.btn_sure_pay).performClick();
        // The server has not marked the order paid, so the result dialog shows pay_fail and the
        // user is still not a member.
        idleUntil(() -> dialog().findViewById(R.id.txt_msg) != null);
        assertEquals(bank.getString(R.string.pay_fail), text(dialog(), R.id.txt_msg));
        assertEquals("0", user.isVip);

        SERVER.markPaid(orderNo);
        // After markPaid, the dialog's positive button retries and now opens the success screen.
        dialog().findViewById(R.id.btn_pos).performClick();
        Intent success = awaitStarted(bank, PaySuccessActivity.class);
        assertEquals("1", user.isVip);
        assertEquals("MEMBER_PAY", success.getStringExtra("pay_type"));
    }

    @Test
    public void aChangedPriceShowsTheNewPriceAndTheBanksLinkOpens() throws Exception {
        openAndLogin(newUser(0));
        // Opens the bank screen directly with 199.0, while the member price shown later is 259.00.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BankCardRechargeActivity.class)
                .putExtra("amount", "199.0").putExtra("pay_type", "MEMBER_PAY").putExtra("memberId", 1);
        BankCardRechargeActivity bank = Robolectric.buildActivity(BankCardRechargeActivity.class, in).setup().get();
        ((EditText) bank.findViewById(R.id.et_bank_card_no)).setText("6222020202020202020");
        ((EditText) bank.findViewById(R.id.et_mobile)).setText("1391234");
        bank.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) bank.findViewById(R.id.et_mobile)).setText("13912340000");
        reset();
        bank.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.txt_msg) != null);
        // The server's price differs from the amount passed in, so the dialog reports the new
        // price.
        assertEquals("会员价格变更为¥ 259.00", text(dialog(), R.id.txt_msg));

        reset();
        bank.findViewById(R.id.tv_supprot_bank).performClick();
        // The supported-banks link starts SupportBankActivty for a result.
        assertEquals(SupportBankActivty.class.getName(),
                shadowOf(bank).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Subscribe
    public void onEvent(RefreshWalletEvent e) {
        posted.add(e);
    }

    @Test
    public void paySuccessShowsTheTopUpBalanceAndReturnsPerPayType() throws Exception {
        openAndLogin(newUser(520));
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("pay_type", "BALANCE_PAY");
        PaySuccessActivity topUp = Robolectric.buildActivity(PaySuccessActivity.class, in).setup().get();
        // Waits for the loaded balance of 520 coins to appear in the description.
        idleUntil(() -> text(topUp.getWindow().getDecorView(), R.id.tv_pay_success_desc).contains("520"));
        assertEquals("恭喜您已成功充值金币！\n您当前的金币余额为520金币", text(topUp.getWindow().getDecorView(), R.id.tv_pay_success_desc));
        // Registered only around the click and unregistered in finally, so exactly one
        // RefreshWalletEvent is counted and a failing click does not leave this object on the
        // shared default bus.
        EventBus.getDefault().register(this);
        try {
            topUp.findViewById(R.id.img_right).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, posted.size());

        // Reuses the same intent with another pay_type, which changes the heading to "支付成功！".
        in.putExtra("pay_type", "DEPOSIT_COMMIT");
        PaySuccessActivity deposit = Robolectric.buildActivity(PaySuccessActivity.class, in).setup().get();
        assertEquals("支付成功！", text(deposit.getWindow().getDecorView(), R.id.tv_pay_success));
        deposit.onBackPressed();
        // Going back from a DEPOSIT_COMMIT success leaves a sticky MainPageTabEvent for tab index
        // 3.
        assertEquals(3, EventBus.getDefault().getStickyEvent(MainPageTabEvent.class).getToTabIndex());
    }

    /** A top-up started on the payment screen returns to it: the screens above it close. */
    @Test
    public void aTopUpFromThePaymentScreenClosesBackToIt() throws Exception {
        openAndLogin(newUser(10));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("id", 1).putExtra("priceAmount", 20.0);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, in).setup().get();
        idleUntil(() -> text(payment, R.id.tv_payment_blance_amount).equals("当前账户余额10金币"));
        TestServer.resetClicks();
        payment.findViewById(R.id.tv_recharge).performClick();
        // Builds the top-up screen from the intent the payment screen started.
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, awaitStarted(payment, TopUpActivity.class)).setup().get();
        in = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("pay_type", "BALANCE_PAY");
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, in).setup().get();
        // The success screen's right button finishes itself and the top-up screen while the
        // payment screen stays open.
        done.findViewById(R.id.img_right).performClick();
        assertTrue(done.isFinishing());
        assertTrue(topUp.isFinishing());
        assertFalse(payment.isFinishing());
    }

    /**
     * start is in epoch milliseconds and minutes is the slot's length; the order ids are copied
     * into a resizable list, since Arrays.asList is fixed-size.
     */
    private static Seckill.Session slot(String city, String time, long start, int minutes, Integer... orders) {
        Seckill.Session s = new Seckill.Session();
        s.city = city;
        s.secKillTime = time;
        s.start = start;
        s.minutes = minutes;
        s.remark = "特卖单限时秒杀";
        s.orderIds = new ArrayList<>(Arrays.asList(orders));
        return s;
    }

    private static View page(SeckillActivity seckill, int i) {
        ViewPager pager = seckill.findViewById(R.id.vp_view_pager);
        // The fragment's view is null until the pager has created it, which is why the later waits
        // check page(...) for null.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return f.getView();
    }

    @Test
    public void theSeckillTabsShowTheCitysSlotsAndASlotsOrders() throws Exception {
        long now = System.currentTimeMillis();
        // The slots are added while holding SERVER.state's monitor, the same object other code can
        // lock on.
        synchronized (SERVER.state) {
            // The slot opened three hours ago and lasted 60 minutes, so it has ended.
            SERVER.state.seckills.add(slot("浙江省:温州市", "08:00", now - 3 * 3600000L, 60, 1020));
            // Started 9.5 min ago: 50:30 left, so the minute shown is 50 for the next half minute.
            SERVER.state.seckills.add(slot("浙江省:温州市", "12:00", now - 570000L, 60, 1020, 1021));
            // The slot opens in an hour.
            SERVER.state.seckills.add(slot("浙江省:温州市", "18:00", now + 3600000L, 60, 1021));
        }
        openAndLogin(newUser(0));
        sp.putSelectProvince("浙江省");
        sp.putSelectCity("温州市");
        SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        TabLayout tabs = seckill.findViewById(R.id.tab_layout);
        // One tab per slot; the pager then opens on the running slot at index 1.
        idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("12:00", text(tabs.getTabAt(1).getCustomView(), R.id.tv_seckill_time));
        assertEquals("秒杀中", text(tabs.getTabAt(1).getCustomView(), R.id.tv_seckill_state));
        assertEquals("已结束", text(tabs.getTabAt(0).getCustomView(), R.id.tv_seckill_state));
        assertEquals(1, ((ViewPager) seckill.findViewById(R.id.vp_view_pager)).getCurrentItem());
        // The city is shown without its trailing "市".
        assertEquals("温州", text(seckill.getWindow().getDecorView(), R.id.img_right));

        View running = page(seckill, 1);
        RecyclerView list = running.findViewById(R.id.rv_recycler_view);
        // The running slot holds orders 1020 and 1021; the wait ends once both are listed and the
        // hour field reads "00".
        idleUntil(() -> list.getAdapter().getItemCount() >= 2 && "00".equals(text(running, R.id.tv_seckill_hour)));
        assertEquals("特卖单限时秒杀", text(running, R.id.tv_seckill_type));
        assertEquals("50", text(running, R.id.tv_seckill_minute));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // The list needs a layout pass before holders exist; row 0 is order 1020, opened as a
        // seckill order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_home_item).performClick();
        Intent detail = nextStarted(seckill, HomeOrderDetailsActivity.class);
        assertEquals(1020, detail.getIntExtra("id", 0));
        assertEquals("seckill_order", detail.getStringExtra("ORDER_TYPE"));
    }

    @Test
    public void anEndedSlotShowsTheEndViewAndACityWithoutSaleTheNoSaleView() throws Exception {
        long now = System.currentTimeMillis();
        synchronized (SERVER.state) {
            // Taizhou has only an ended slot, so one tab whose page shows seckill_end.
            SERVER.state.seckills.add(slot("浙江省:台州市", "08:00", now - 3 * 3600000L, 60, 1020));
        }
        openAndLogin(newUser(0));
        sp.putSelectProvince("浙江省");
        sp.putSelectCity("台州市");
        SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        TabLayout tabs = seckill.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() == 1);
        View ended = page(seckill, 0);
        idleUntil(() -> seckill.getString(R.string.seckill_end).equals(text(ended, R.id.tv_no_order)));

        seckill.findViewById(R.id.img_right).performClick();
        Intent pick = shadowOf(seckill).getNextStartedActivityForResult().intent;
        assertEquals(NewSelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker is started for a result with SOURCE 10.
        assertEquals(10, pick.getIntExtra("SOURCE", 0));
        // Result code 2 with Lishui, which has no slots, so the tabs empty, the no-sale view shows
        // and the label reads "丽水".
        shadowOf(seckill).receiveResult(pick, 2, new Intent().putExtra("cityName", "丽水市").putExtra("province", "浙江省"));
        idleUntil(() -> seckill.findViewById(R.id.ll_no_seckill).getVisibility() == View.VISIBLE);
        assertEquals(0, tabs.getTabCount());
        assertEquals("丽水", text(seckill.getWindow().getDecorView(), R.id.img_right));
    }

    @Test
    public void aRunningSlotsCountdownStartsAgainWithTheReloadAfterItRunsOut() throws Exception {
        synchronized (SERVER.state) {
            // The slot started 9.5 minutes ago, so the minute shown starts at 50.
            SERVER.state.seckills.add(slot("浙江省:湖州市", "12:00", System.currentTimeMillis() - 570000L, 60, 1020));
        }
        openAndLogin(newUser(0));
        sp.putSelectProvince("浙江省");
        sp.putSelectCity("湖州市");
        SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        TabLayout tabs = seckill.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() == 1 && page(seckill, 0) != null && "50".equals(text(page(seckill, 0), R.id.tv_seckill_minute)));
        View running = page(seckill, 0);
        // the screen's timer runs out on its own clock while the server's slot still runs: page 1 is reloaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(51));
        // After the reload the server still reports about 50 minutes left, so the minute field
        // leaves "00".
        idleUntil(() -> !"00".equals(text(running, R.id.tv_seckill_minute)));
    }
}
