/*
 * Robolectric tests for viewing, grabbing, paying and giving feedback on borrow orders against the
 * in-process TestServer. Each test seeds the shared State directly: newUser, newOrder and take
 * build records with Gson or call the server's Orders methods by reflection, always while holding
 * the state's lock. A test then walks the screens in the order the app opens them: detail,
 * payment, success and order detail. Each next screen is built from the intent awaitStarted
 * returns, because Robolectric records started intents instead of launching them. The click helper
 * clears earlier starts and click state first, so each wait sees only what that tap started.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.home.orderdetails.paymentorder.PaymentOrderDetailActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentSuccessActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.State;

import static com.oblanor.salesman.TestServer.awaitStarted;
import static com.oblanor.salesman.TestServer.openAndLogin;
import static com.oblanor.salesman.TestServer.text;
import static com.oblanor.salesman.TestServer.SERVER;
import static com.oblanor.salesman.TestServer.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Never reset, so across all tests each new user gets ids 50001, 50002, and so on. Mobiles
     * follow the form "177330" + (10000 + users).
     */
    private static int users;
    /**
     * Order ids run 9101, 9102, and so on for the whole run, so orders added by earlier tests
     * never clash with new ones.
     */
    private static int orders;
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());

    @Before
    public void reset() throws Exception {
        assertNotNull(SERVER);
        TestServer.resetStatics();
        // Clears Robolectric's record of dialogs, so getLatestDialog returns only dialogs this
        // test opened.
        ShadowDialog.reset();
    }

    /** A new verified (or not) account with its coins; a member (of the 黄金 grade) if asked. */
    private static State.User newUser(int verified, double coins, boolean member) throws Exception {
        // Sets verification and coin balance on the new user.
        State.User u = TestServer.newUser(50000 + ++users, "177330" + (10000 + users), n -> {
            n.nameIdVerified = verified;
            n.coins = coins;
        });
        // For a member, adds a Membership record parsed by Gson to State.members.memberships, with
        // memberStatus 1 and the two member amounts 10 and 20.
        synchronized (SERVER.state) {
            if (member) {
                Field f = State.class.getDeclaredField("members");
                f.setAccessible(true);
                Object data = f.get(SERVER.state);
                Field list = data.getClass().getDeclaredField("memberships");
                list.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<Object> memberships = (List<Object>) list.get(data);
                memberships.add(new Gson().fromJson("{\"mobile\":\"" + u.mobile + "\",\"memberStatus\":1,"
                        + "\"memberJingxuanAmount\":10,\"memberTaojinAmount\":20}", Class.forName("stubserver.Members$Membership")));
            }
            return u;
        }
    }

    /** A new borrow order in a city no other test lists: 100000 yuan over 30 days, mobile 1351000 + id. */
    private static int newOrder(int payType, double share, double personal) throws Exception {
        // payType, share and personal become orderPayType, shareAmount and personalAmount. For
        // example, the first call makes order 9101 with number "BO9101" and mobile "13510009101",
        // and up to three shared takes are allowed (maxShare 3).
        synchronized (SERVER.state) {
            int id = 9100 + ++orders;
            Object o = new Gson().fromJson("{\"borrowOrderId\":" + id + ",\"orderNo\":\"BO" + id + "\",\"name\":\"李女士\","
                    + "\"mobile\":\"1351000" + id + "\",\"amount\":100000,\"length\":\"30天\",\"job\":2,\"workCity\":\"测试市\","
                    + "\"workCityCode\":999999,\"monthSalary\":\"1万以上\",\"hasCar\":1,\"message\":\"借款用于资金周转\","
                    + "\"orderPayType\":" + payType + ",\"shareAmount\":" + share + ",\"personalAmount\":" + personal
                    + ",\"maxShare\":3}", Class.forName("stubserver.Orders$Order"));
            Field f = State.class.getDeclaredField("orders");
            f.setAccessible(true);
            Object data = f.get(SERVER.state);
            Field list = data.getClass().getDeclaredField("orders");
            list.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<Object> all = (List<Object>) list.get(data);
            all.add(o);
            return id;
        }
    }

    /** A take of the order by some other salesman (paid or not). */
    private static void takenByOther(int borrowOrderId, boolean paid) throws Exception {
        // The take is shared (acceptType 0) and made by a fresh verified user with no coins.
        // newStatus is 0 when marked paid and −1 when not.
        take(borrowOrderId, newUser(1, 0, false), 0, paid ? 0 : -1);
    }

    /** A take of the order by the user (acceptType 0 shared, 1 exclusive) in that newStatus; its acceptOrderId. */
    private static int take(int borrowOrderId, State.User user, int acceptType, int newStatus) throws Exception {
        // Calls the static Orders.find and Orders.accept with a null receiver. accept's order
        // parameter type is read from find's return type. The take's newStatus is then
        // overwritten, and the generated acceptOrderId is returned.
        synchronized (SERVER.state) {
            Class<?> orders = Class.forName("stubserver.Orders");
            java.lang.reflect.Method find = orders.getDeclaredMethod("find", State.class, int.class);
            java.lang.reflect.Method accept = orders.getDeclaredMethod("accept", State.class, State.User.class, find.getReturnType(), int.class);
            find.setAccessible(true);
            accept.setAccessible(true);
            Object a = accept.invoke(null, SERVER.state, user, find.invoke(null, SERVER.state, borrowOrderId), acceptType);
            Field status = a.getClass().getDeclaredField("newStatus");
            status.setAccessible(true);
            status.setInt(a, newStatus);
            Field id = a.getClass().getDeclaredField("acceptOrderId");
            id.setAccessible(true);
            return id.getInt(a);
        }
    }

    /**
     * Opens the detail with the order id in the "id" extra and returns it only once that order's
     * number shows.
     */
    private static HomeOrderDetailsActivity detail(int borrowOrderId) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeOrderDetailsActivity.class).putExtra("id", borrowOrderId);
        HomeOrderDetailsActivity a = Robolectric.buildActivity(HomeOrderDetailsActivity.class, in).setup().get();
        // the grab button has a label before the detail arrives: wait for the order's number
        idleUntil(() -> {
            // The lookup can return null before the detail layout is inflated, which the null
            // check covers.
            View num = a.getWindow().getDecorView().findViewById(R.id.tv_order_num);
            return num != null && ((TextView) num).getText().toString().endsWith("BO" + borrowOrderId);
        });
        return a;
    }

    /** Taps a button of the dialog on top, which must say msg, and lets the replies arrive. */
    private static void tapDialog(String msg, int button) {
        // msg may match either the dialog's message or its title. A null msg skips the text check,
        // and the tapped button id must exist in that dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        if (msg != null) {
            TextView m = d.findViewById(R.id.txt_msg);
            TextView t = d.findViewById(R.id.txt_title);
            assertTrue(msg.equals(m.getText().toString()) || msg.equals(t.getText().toString()));
        }
        d.findViewById(button).performClick();
    }

    /**
     * Resets the server's click tracking and drains every intent already started by this activity,
     * so awaitStarted afterwards returns only a start caused by this tap.
     */
    private static void click(Activity a, int id) {
        TestServer.resetClicks();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // starts before this tap
        }
        a.findViewById(id).performClick();
    }

    /**
     * Order 9101-style data: 100000 yuan shows as 100000 / 10000 = "10.0" with the ten-thousand
     * unit. The mobile "13510009101" masks to "135****9101" until grabbed, with the tap disabled.
     * The exclusive price is preselected and the shared price 20 is offered.
     */
    @Test
    public void theDetailShowsTheOrderWithItsMobileMasked() throws Exception {
        int o1001 = newOrder(2, 20, 60);
        openAndLogin(newUser(1, 100, false));
        HomeOrderDetailsActivity a = detail(o1001);
        assertEquals("李女士", text(a, R.id.tv_user_name));
        assertEquals("10.0", text(a, R.id.tv_borrow_money));
        assertEquals("万元", text(a, R.id.tv_amount_type));
        assertEquals("30", text(a, R.id.tv_borrow_time));
        assertEquals("订单编号：BO" + o1001, text(a, R.id.tv_order_num));
        assertEquals("135****" + o1001 + "(抢单后可联系)", text(a, R.id.tv_user_phone));
        assertFalse(a.findViewById(R.id.tv_user_phone).isEnabled());
        assertEquals("立即抢单", text(a, R.id.btn_grap));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rg_pay_radio).getVisibility());
        assertEquals("共享价: 20金币", text(a, R.id.rb_share));
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rb_only)).isChecked());
        // header + 3 groups with 5, 6 and 1 rows
        assertEquals(1 + 3 + 12, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Choosing the shared price 30 sends acceptType 0. Coins stay 100 until confirm, then drop to
     * 100 − 30 = 70, and the last bill records 30.
     */
    @Test
    public void payingFromTheBalanceLowersItByTheChosenPriceAndOpensTheSuccessScreen() throws Exception {
        int o1006 = newOrder(2, 30, 90);
        State.User user = newUser(1, 100, false);
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1006);
        click(a, R.id.rb_share); // instead of the preselected exclusive price (90)
        click(a, R.id.btn_grap);
        Intent pay = awaitStarted(a, PaymentActivity.class);
        assertEquals(0, pay.getIntExtra("acceptType", -1));
        assertEquals(100, user.coins, 0); // taken, not paid yet
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        idleUntil(() -> text(p, R.id.tv_payment_blance_amount).equals("当前账户余额100金币"));
        assertEquals("30.0金币", text(p, R.id.tv_payment_order_amount));
        assertEquals("订单金额(精选单)", text(p, R.id.tv_payment_order_type));
        assertTrue(p.findViewById(R.id.btn_confirm).isEnabled());
        click(p, R.id.btn_confirm);
        tapDialog("确认支付30.0金币?", R.id.btn_pos);
        Intent done = awaitStarted(p, PaymentSuccessActivity.class);
        assertNotNull(done);
        assertEquals(70, user.coins, 0);
        assertEquals(30, SERVER.state.bills.get(SERVER.state.bills.size() - 1).amount, 0);

        // From the success screen, feedback opens the take's order detail with SOURCE true and the
        // same id that the payment carried.
        PaymentSuccessActivity s = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        click(s, R.id.tv_feedback);
        Intent fb = awaitStarted(s, PaymentOrderDetailActivity.class);
        assertTrue(fb.getBooleanExtra("SOURCE", false));
        assertEquals(pay.getIntExtra("id", 0), fb.getIntExtra("id", -1));

        // Clicks state is reset by hand here because the right text is tapped directly rather than
        // through click.
        TestServer.resetClicks();
        s.getRightText().performClick(); // 完成: back to the detail, now paid
        Intent back = awaitStarted(s, HomeOrderDetailsActivity.class);
        assertTrue(back.getBooleanExtra("payment", false));
        HomeOrderDetailsActivity paid = Robolectric.buildActivity(HomeOrderDetailsActivity.class, back).setup().get();
        // Back on the paid detail, the full mobile shows and the grab bar is hidden.
        idleUntil(() -> text(paid, R.id.tv_user_phone).startsWith("1351000" + o1006));
        assertEquals(View.GONE, paid.findViewById(R.id.rl_home_order_detail).getVisibility());
    }

    /**
     * Grabbing with the preselected exclusive price pays 90. The take shows as paid and awaiting
     * feedback, and choosing failure with a reason ends it as failed and hides the feedback bar.
     */
    @Test
    public void aFailureFeedbackEndsTheOrderAsFailed() throws Exception {
        int o1007 = newOrder(2, 30, 90);
        State.User user = newUser(1, 100, false);
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1007);
        click(a, R.id.btn_grap);
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, awaitStarted(a, PaymentActivity.class)).setup().get();
        idleUntil(() -> p.findViewById(R.id.btn_confirm).isEnabled());
        click(p, R.id.btn_confirm);
        tapDialog(null, R.id.btn_pos);
        int acceptOrderId = awaitStarted(p, PaymentSuccessActivity.class).getIntExtra("id", 0);

        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaymentOrderDetailActivity.class)
                .putExtra("id", acceptOrderId).putExtra("SOURCE", true);
        PaymentOrderDetailActivity d = Robolectric.buildActivity(PaymentOrderDetailActivity.class, in).setup().get();
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("已付款待反馈"));
        assertEquals("¥ 90", text(d, R.id.lrtv_my_order_pay_money));
        // The order number is "AO" plus the take id zero-padded to eight digits, so take 42 shows
        // "AO00000042".
        assertEquals(String.format("AO%08d", acceptOrderId), text(d, R.id.lrtv_my_order_no));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_feed_back).getVisibility());

        click(d, R.id.rb_fail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.recycler_view);
        // The dialog's list is measured and laid out by hand at 1080×2000, because a RecyclerView
        // creates no view holders before layout and position 2 would otherwise be null.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 2000);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.findViewById(R.id.btn_pos).performClick();
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("下款失败"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_feed_back).getVisibility());
    }

    @Test
    public void backFromAnEndedTakeWithAStatusOfNoTabClosesTheDetail() throws Exception {
        int o1023 = newOrder(2, 30, 90);
        State.User user = newUser(1, 100, false);
        openAndLogin(user);
        int acceptOrderId = take(o1023, user, 1, 1); // exclusive, in a status back has no tab for
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaymentOrderDetailActivity.class).putExtra("id", acceptOrderId);
        PaymentOrderDetailActivity d = Robolectric.buildActivity(PaymentOrderDetailActivity.class, in).setup().get();
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("已结束"));
        // img_left is the screen's back button.
        click(d, R.id.img_left);
        assertTrue(d.isFinishing());
    }

    /**
     * A member with 50 coins takes order o1010 at once after one confirmation, paying its shared
     * price: 50 − 20 = 30. The 60-coin o1009 then costs more than the 30 left, so an
     * insufficient-balance dialog leads to top-up and the balance stays 30.
     */
    @Test
    public void aMemberTakesAndPaysAtOnceAndWithTooFewCoinsIsOfferedTopUp() throws Exception {
        int o1009 = newOrder(2, 60, 180);
        int o1010 = newOrder(2, 20, 60);
        State.User member = newUser(1, 50, true);
        openAndLogin(member);
        HomeOrderDetailsActivity a = detail(o1010);
        assertEquals("接单", text(a, R.id.btn_grap));
        click(a, R.id.btn_grap);
        tapDialog("确定要接该订单？", R.id.btn_pos);
        assertNotNull(awaitStarted(a, PaymentOrderDetailActivity.class));
        assertEquals(30, member.coins, 0);

        HomeOrderDetailsActivity b = detail(o1009); // 60 coins
        click(b, R.id.btn_grap);
        tapDialog(null, R.id.btn_pos);
        // The insufficient-balance dialog appears only after the server replies, so the test waits
        // until the latest dialog has a positive button and that message.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null
                && "账户余额不足".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()));
        tapDialog("账户余额不足", R.id.btn_pos);
        assertNotNull(awaitStarted(b, TopUpActivity.class));
        assertEquals(30, member.coins, 0);
    }

    /**
     * The payment screen is opened directly with priceAmount 20 for a user holding 10 coins, so
     * confirm stays disabled. isChosen "5" selects the order-type label shown, and top-up is
     * opened with amount "10".
     */
    @Test
    public void tooFewCoinsOnThePaymentScreenKeepsConfirmOffAndOffersTopUp() throws Exception {
        openAndLogin(newUser(1, 10, false));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("id", 1).putExtra("priceAmount", 20.0).putExtra("isChosen", "5");
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, in).setup().get();
        idleUntil(() -> text(p, R.id.tv_payment_blance_amount).equals("当前账户余额10金币"));
        assertEquals("订单金额(淘金单)", text(p, R.id.tv_payment_order_type));
        assertFalse(p.findViewById(R.id.btn_confirm).isEnabled());
        click(p, R.id.tv_recharge);
        assertEquals("10", awaitStarted(p, TopUpActivity.class).getStringExtra("amount"));
    }

    @Test
    public void rechargeTappedBeforeTheBalanceHasLoadedOpensTopUp() throws Exception {
        openAndLogin(newUser(1, 10, false));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("id", 1).putExtra("priceAmount", 20.0);
        PaymentActivity p;
        // Holding the state lock stops the server from answering until the block ends, so the tap
        // lands while the balance is still unknown.
        synchronized (SERVER.state) { // the stand-in answers the balance only after the tap
            p = Robolectric.buildActivity(PaymentActivity.class, in).setup().get();
            click(p, R.id.tv_recharge);
        }
        assertNotNull(awaitStarted(p, TopUpActivity.class));
    }

    /**
     * One unpaid take by another user makes the grab ask whether to continue, and confirming leads
     * to payment. A user with nameIdVerified 0 is instead asked to verify and sent to
     * certification.
     */
    @Test
    public void anOrderOthersTookAsksToContinueAndAnUnverifiedUserIsSentToCertification() throws Exception {
        int o1014 = newOrder(2, 40, 120);
        int o1015 = newOrder(2, 30, 90);
        takenByOther(o1014, false);
        State.User user = newUser(1, 0, false);
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1014);
        click(a, R.id.btn_grap);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapDialog("该订单已有1人接单，是否继续抢？", R.id.btn_pos);
        assertNotNull(awaitStarted(a, PaymentActivity.class));

        openAndLogin(newUser(0, 100, false));
        HomeOrderDetailsActivity b = detail(o1015);
        // Dialogs from the first half are cleared, so the wait below sees only the dialog this
        // grab opens.
        ShadowDialog.reset();
        click(b, R.id.btn_grap);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        tapDialog("需实名认证才能购买\n先去认证吧", R.id.btn_pos);
        assertNotNull(awaitStarted(b, CertificationActivity.class));
    }

    /**
     * After a member takes and pays at once, reopening the detail shows the full, tappable mobile.
     * Confirming the call dialog starts a tel: intent, and a success feedback marks the take
     * succeeded.
     */
    @Test
    public void aPaidOrderShowsTheMobileAndASentMoneyFeedbackEndsIt() throws Exception {
        int o1016 = newOrder(2, 40, 120);
        State.User user = newUser(1, 100, true);
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1016);
        click(a, R.id.btn_grap);
        tapDialog(null, R.id.btn_pos);
        Intent in = awaitStarted(a, PaymentOrderDetailActivity.class);

        HomeOrderDetailsActivity again = detail(o1016);
        assertEquals("1351000" + o1016 + "(抢单后可联系)", text(again, R.id.tv_user_phone));
        assertTrue(again.findViewById(R.id.tv_user_phone).isEnabled());
        // CALL_PHONE is granted before the tap, so confirming the dialog starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(again, R.id.tv_user_phone);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:1351000" + o1016, shadowOf(again).getNextStartedActivity().getData().toString());

        PaymentOrderDetailActivity d = Robolectric.buildActivity(PaymentOrderDetailActivity.class, in).setup().get();
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("已付款待反馈"));
        click(d, R.id.rb_success);
        tapDialog("确定下款成功？", R.id.btn_pos);
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("下款成功"));
    }

    /** Opens My Orders and taps the one pending row, which must be the order: its detail, loaded. */
    @SuppressWarnings("unchecked")
    private static PaymentOrderDetailActivity fromMyOrders(int borrowOrderId) throws Exception {
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView pending = orders.findViewById(R.id.recycler_view);
        List<CommonOrderBean> rows = ((BaseQuickAdapter<CommonOrderBean, ?>) pending.getAdapter()).getData();
        idleUntil(() -> rows.size() == 1);
        assertEquals(borrowOrderId, rows.get(0).getBorrowOrderId());
        // Reset by hand because the row is clicked directly rather than through click.
        TestServer.resetClicks();
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_home_item).performClick();
        Intent in = awaitStarted(orders, PaymentOrderDetailActivity.class);
        assertEquals("MY_ORDERS", in.getStringExtra("ORDER_TYPE"));
        PaymentOrderDetailActivity d = Robolectric.buildActivity(PaymentOrderDetailActivity.class, in).setup().get();
        idleUntil(() -> text(d, R.id.lrtv_my_order_status).equals("等待支付"));
        return d;
    }

    /**
     * With payType 5 and a contract user, the right action adds the order to My Orders and then
     * disables itself. Paying it from there costs the shared price, 100 − 20 = 80, and the success
     * intent keeps ORDER_TYPE "MY_ORDERS".
     */
    @Test
    public void aContractUserAddsTheOrderToMyOrdersAndPaysItInABatch() throws Exception {
        int o1017 = newOrder(5, 20, 60);
        State.User user = newUser(1, 100, false);
        user.isContractedUser = 1;
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1017);
        assertTrue(a.getRightText().isEnabled());
        TestServer.resetClicks();
        a.getRightText().performClick();
        idleUntil(() -> !a.getRightText().isEnabled());
        assertEquals("该订单已成功加入我的订单中", ShadowToast.getTextOfLatestToast());

        PaymentOrderDetailActivity d = fromMyOrders(o1017);
        assertEquals("立即抢单（20金币)", text(d, R.id.btn_payment));
        click(d, R.id.btn_payment);
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, awaitStarted(d, PaymentActivity.class)).setup().get();
        idleUntil(() -> p.findViewById(R.id.btn_confirm).isEnabled());
        click(p, R.id.btn_confirm);
        tapDialog("确认支付20.0金币?", R.id.btn_pos);
        assertEquals("MY_ORDERS", awaitStarted(p, PaymentSuccessActivity.class).getStringExtra("ORDER_TYPE"));
        assertEquals(80, user.coins, 0);
    }

    /**
     * The seckill entry charges 1 coin (100 − 1 = 99) and relabels the button once grabbed. The
     * sales entry charges the shared price 40 (99 − 40 = 59). Both go straight to success after
     * one confirmation.
     */
    @Test
    public void aSeckillGrabCostsOneCoinAndASalesGrabItsSharedPrice() throws Exception {
        int o1018 = newOrder(10, 30, 90);
        int o1022 = newOrder(10, 40, 120);
        State.User user = newUser(1, 100, false);
        openAndLogin(user);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeOrderDetailsActivity.class)
                .putExtra("id", o1018).putExtra("ORDER_TYPE", "seckill_order");
        HomeOrderDetailsActivity a = Robolectric.buildActivity(HomeOrderDetailsActivity.class, in).setup().get();
        idleUntil(() -> text(a, R.id.btn_grap).equals("立即抢单(1金币)"));
        click(a, R.id.btn_grap);
        tapDialog("确定要接该订单？", R.id.btn_pos);
        assertEquals("seckill_order", awaitStarted(a, PaymentSuccessActivity.class).getStringExtra("ORDER_TYPE"));
        assertEquals(99, user.coins, 0);
        HomeOrderDetailsActivity again = Robolectric.buildActivity(HomeOrderDetailsActivity.class, in).setup().get();
        idleUntil(() -> text(again, R.id.btn_grap).equals("已秒杀"));

        in = new Intent(RuntimeEnvironment.getApplication(), HomeOrderDetailsActivity.class)
                .putExtra("id", o1022).putExtra("ORDER_TYPE", "ORDER_SALES");
        HomeOrderDetailsActivity sale = Robolectric.buildActivity(HomeOrderDetailsActivity.class, in).setup().get();
        idleUntil(() -> text(sale, R.id.btn_grap).equals("立即抢单(40金币)"));
        click(sale, R.id.btn_grap);
        tapDialog("确定要接该订单？", R.id.btn_pos);
        assertNotNull(awaitStarted(sale, PaymentSuccessActivity.class));
        assertEquals(59, user.coins, 0);
    }

    /**
     * With no active network, the sales detail opens and the grab tap changes nothing: the screen
     * stays open and the balance stays 100.
     */
    @Test
    public void aSalesGrabOnADetailOpenedOfflineDoesNothing() throws Exception {
        int o1024 = newOrder(10, 40, 120);
        State.User user = newUser(1, 100, false);
        openAndLogin(user);
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeOrderDetailsActivity.class)
                .putExtra("id", o1024).putExtra("ORDER_TYPE", "ORDER_SALES");
        HomeOrderDetailsActivity sale = Robolectric.buildActivity(HomeOrderDetailsActivity.class, in).setup().get();
        click(sale, R.id.btn_grap);
        assertFalse(sale.isFinishing());
        assertEquals(100, user.coins, 0);
    }

    /**
     * A member contract user adds order o1019 and pays it from My Orders after one confirmation,
     * with no payment screen. The shared price 60 leaves 100 − 60 = 40.
     */
    @Test
    public void aMemberPaysAnOrderHeAddedWithAMemberBill() throws Exception {
        int o1019 = newOrder(2, 60, 180);
        State.User user = newUser(1, 100, true);
        user.isContractedUser = 1;
        openAndLogin(user);
        HomeOrderDetailsActivity a = detail(o1019);
        TestServer.resetClicks();
        a.getRightText().performClick();
        idleUntil(() -> !a.getRightText().isEnabled());

        PaymentOrderDetailActivity d = fromMyOrders(o1019);
        assertEquals("接单", text(d, R.id.btn_payment));
        click(d, R.id.btn_payment);
        tapDialog("是否需要接单？", R.id.btn_pos);
        assertNotNull(awaitStarted(d, PaymentSuccessActivity.class));
        assertEquals(40, user.coins, 0);
    }
}
