/*
 * Robolectric tests that drive the My Orders, Settings, change-password, sharing and QR-code
 * screens against the in-process TestServer, checking both what the screens show and what the
 * server's State records. Each test logs in with openAndLogin, builds activities with
 * Robolectric.buildActivity, and waits for the asynchronous server replies with idleUntil instead
 * of fixed sleeps. Before each test, resetStatics clears the shared statics, but the server state
 * and the static user counter carry over. That is why newUser hands out fresh ids and mobiles.
 * Private fields, such as the activity's fragment list and the toggle's on flag, are read by
 * reflection.
 */
package com.oblanor.salesman.module;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.eventbus.LoginOutClearDataEvent;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.setting.SettingActivity;
import com.oblanor.salesman.module.me.setting.alertpassword.AlertPasswordActivity;
import com.oblanor.salesman.module.me.sharing.qr.QrCodeActivity;
import com.oblanor.salesman.module.me.sharing.share.SharingActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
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

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.State;

import static com.oblanor.salesman.TestServer.dialogWith;
import static com.oblanor.salesman.TestServer.openAndLogin;
import static com.oblanor.salesman.TestServer.started;
import static com.oblanor.salesman.TestServer.text;
import static com.oblanor.salesman.TestServer.SERVER;
import static com.oblanor.salesman.TestServer.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersSettingsJobsTest {
    /**
     * Grows across every test in the class and is never reset, so each newUser call gets an unused
     * id and mobile even though earlier tests' users remain in the shared server state.
     */
    private static int users;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Wraps the Robolectric application's preferences, which tests read to check the token, the
     * order city and the kept toggle state that the screens save.
     */
    private final SpManager sp = new SpManager(app);

    /**
     * Runs before every test: it fails fast if the server was not started, then clears statics so
     * that no state left by an earlier test, such as recorded starts, leaks in.
     */
    @Before
    public void reset() throws Exception {
        assertNotNull(SERVER);
        TestServer.resetStatics();
    }

    /**
     * Increments the counter before use, so the first call makes user 41001 with mobile "177330" +
     * "10001" = "17733010001". The inviter is the inviting user's mobile, or null for none, and
     * verified is stored as nameIdVerified.
     */
    private static State.User newUser(String inviter, int verified) {
        return TestServer.newUser(41000 + ++users, "177330" + (10000 + users), u -> {
            u.nameIdVerified = verified;
            u.inviterMobile = inviter;
        });
    }

    /**
     * Advances the main looper's clock by 600 ms before clicking, so delayed main-thread work runs
     * first and back-to-back taps are spaced apart. It then runs everything the click posted.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the RecyclerView of tab 0 (pending), 1 (paid) or 2 (done) through the activity's
     * private fragments list. The fragment's view must already exist, so a later tab is read only
     * after its radio button has been tapped.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerView list(MyOrdersActivity screen, int tab) throws Exception {
        Field f = MyOrdersActivity.class.getDeclaredField("fragments");
        f.setAccessible(true);
        return ((List<Fragment>) f.get(screen)).get(tab).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Returns the adapter's own data list rather than a copy, so idleUntil lambdas built on it see
     * rows that arrive or are removed later.
     */
    @SuppressWarnings("unchecked")
    private static List<CommonOrderBean> rows(RecyclerView list) {
        return ((BaseQuickAdapter<CommonOrderBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Keeps the row order, so the assertions also check the order in which the server's takes are
     * listed.
     */
    private static List<Integer> acceptIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (CommonOrderBean b : rows(list)) ids.add(b.getAcceptOrderId());
        return ids;
    }

    /**
     * Reads the private boolean toggleOn from whatever class the toggle view has, which fails with
     * NoSuchFieldException if that class declares no such field.
     */
    private static boolean toggleOn(View toggle) throws Exception {
        Field f = toggle.getClass().getDeclaredField("toggleOn");
        f.setAccessible(true);
        return f.getBoolean(toggle);
    }

    /**
     * The seeded account 13500135021 has takes 101 and 102 pending, 103 paid and 104 and 105 done.
     * Deleting 104 must persist on the server, because a fresh activity then lists only 105.
     */
    @Test
    public void myOrdersTabsListTheTakesAndACompletedOneIsDeleted() throws Exception {
        openAndLogin("13500135021", "abc12345");
        MyOrdersActivity screen = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView pending = list(screen, 0);
        idleUntil(() -> rows(pending).size() == 2);
        assertEquals(Arrays.asList(101, 102), acceptIds(pending));
        // The right-hand header action stays hidden for this account's My Orders screen.
        assertEquals(View.GONE, screen.getRightText().getVisibility());

        // Switching to the done tab creates that tab's fragment view, which list(screen, 2) then
        // reads.
        tap(screen.findViewById(R.id.rg_btn_right));
        RecyclerView done = list(screen, 2);
        idleUntil(() -> rows(done).size() == 2);
        assertEquals(Arrays.asList(104, 105), acceptIds(done));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_order_guide).getVisibility());

        // The first row's delete opens a confirmation dialog. Its positive button sends the
        // delete, and the row goes away only once the reply arrives.
        tap(done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        tap(dialogWith("确认删除该订单？").findViewById(R.id.btn_pos));
        idleUntil(() -> rows(done).size() == 1);
        assertEquals(Arrays.asList(105), acceptIds(done));

        tap(screen.findViewById(R.id.rg_btn_center));
        RecyclerView paid = list(screen, 1);
        idleUntil(() -> rows(paid).size() == 1);
        assertEquals(Arrays.asList(103), acceptIds(paid));

        // A second screen reloads from the server. On this open the order guide that showed the
        // first time is gone.
        MyOrdersActivity again = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        again.findViewById(R.id.rg_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> rows(list(again, 2)).size() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.ll_order_guide).getVisibility());
    }

    /**
     * Account 13500135022 is a contract user whose cart holds three rows. The third row has status
     * tag 4, and select-all sends only two order ids (1008 and 1009), totalling 120 coins, to
     * payment.
     */
    @Test
    public void contractUserSelectsAllAndPaysTheCartInOneTap() throws Exception {
        openAndLogin("13500135022", "abc12345");
        MyOrdersActivity screen = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView cart = list(screen, 0);
        idleUntil(() -> rows(cart).size() == 3);
        assertEquals("一键付款", screen.getRightText().getText().toString());
        assertEquals(4, rows(cart).get(2).getStatusTag());

        // With nothing checked, the one-tap pay action only shows a toast and starts no payment.
        tap(screen.getRightText());
        assertEquals("请选择需要支付的订单", ShadowToast.getTextOfLatestToast());

        // The select-all box and the total label are looked up from the window's root view rather
        // than from inside the list.
        View header = list(screen, 0).getRootView();
        tap(header.findViewById(R.id.cb_select_all));
        assertEquals("共120金币", ((TextView) header.findViewById(R.id.tv_total_gold)).getText().toString());
        tap(screen.getRightText());
        // The payment intent carries the checked ids, the one-tap order type and the summed price.
        // Here that is 120 for the two checked orders.
        Intent pay = started(PaymentActivity.class);
        assertEquals(Arrays.asList(1008, 1009), pay.getIntegerArrayListExtra("ORDER_IDS_LIST"));
        assertEquals("A_KEY_PAY", pay.getStringExtra("ORDER_TYPE"));
        assertEquals(120.0, pay.getDoubleExtra("priceAmount", 0), 0);

        // Deletes the third row, the one with status tag 4 that select-all left out. The total
        // stays 120 because that row was not counted.
        tap(cart.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete));
        tap(dialogWith("确认删除该订单？").findViewById(R.id.btn_pos));
        idleUntil(() -> rows(cart).size() == 2);
        // a checked order deleted leaves the total and the payment
        tap(cart.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        tap(dialogWith("确认删除该订单？").findViewById(R.id.btn_pos));
        idleUntil(() -> rows(cart).size() == 1);
        // Deleting the checked first row drops the total from 120 to 120 − 60 = 60, and the next
        // payment is for 60 alone.
        assertEquals("共60金币", ((TextView) header.findViewById(R.id.tv_total_gold)).getText().toString());
        tap(screen.getRightText());
        assertEquals(60.0, started(PaymentActivity.class).getDoubleExtra("priceAmount", 0), 0);
        // A fresh screen lists one row, so both deletes reached the server.
        MyOrdersActivity again = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        idleUntil(() -> rows(list(again, 0)).size() == 1);
    }

    /**
     * Counts LoginOutClearDataEvent posts. EventBus needs the subscriber method to be public, and
     * the class must be instantiable to be registered.
     */
    public static class LogoutRecorder {
        int posted;

        @Subscribe
        public void on(LoginOutClearDataEvent e) {
            posted++;
        }
    }

    /**
     * A new verified user starts with the protection switch on. Turning it off sets canSendMsg to
     * 0 on the server and saves 0 locally. Logging out posts one clear-data event, empties the
     * token, finishes the screen and clears the push alias.
     */
    @Test
    public void settingsSwitchIsKeptByTheServerAndLogoutClearsTheSession() throws Exception {
        State.User user = newUser(null, 1);
        openAndLogin(user.mobile, user.password);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View toggle = screen.findViewById(R.id.tb_protect_setting);
        // The switch turns on only after the server's settings reply arrives, so the test waits
        // for it rather than asserting at once.
        idleUntil(() -> toggleOn(toggle));
        assertEquals(sp.getOrderCity(""), text(screen, R.id.tv_order_city));

        tap(toggle);
        // the screen keeps the state the server's reply gives
        idleUntil(() -> Integer.valueOf(0).equals(sp.get("toggle_data", -1, "message_sale")));
        assertEquals(0, user.canSendMsg);
        // A second settings screen shows the locally kept state at once and then checks it against
        // the server's reply.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View toggle2 = again.findViewById(R.id.tb_protect_setting);
        assertFalse(toggleOn(toggle2)); // the kept state shows before the reply
        View loading = again.findViewById(R.id.fl_base_loading);
        idleUntil(() -> loading.getVisibility() == View.GONE); // the server's reply (tag 0) keeps it off
        assertFalse(toggleOn(toggle2));

        // Registered just before the logout and unregistered right after it, so only this logout's
        // post is counted.
        LogoutRecorder recorder = new LogoutRecorder();
        EventBus.getDefault().register(recorder);
        assertEquals(user.mobile, JPushInterface.getAlias(app)); // set by the login
        tap(again.findViewById(R.id.btn_back_login));
        tap(dialogWith("确认退出登录？").findViewById(R.id.btn_pos));
        EventBus.getDefault().unregister(recorder);
        assertEquals(1, recorder.posted);
        assertEquals("", sp.getAccessToken());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        // After logout the alias reads back as null or empty, whichever the push library returns
        // for no alias.
        assertTrue(JPushInterface.getAlias(app) == null || JPushInterface.getAlias(app).isEmpty());
    }

    /**
     * A mismatched confirmation is refused with a toast and nothing is sent. A matching one
     * changes the server's password, logs in again with a new token, posts a sticky tab event for
     * tab 0 and keeps the push alias on the mobile.
     */
    @Test
    public void changePasswordChecksThenLogsInWithTheNewOne() throws Exception {
        State.User user = newUser(null, 1);
        openAndLogin(user.mobile, user.password);
        String oldToken = sp.getAccessToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_alert_password));
        // Builds the password screen from the intent the settings tap started, so any extras that
        // intent carries reach it. The mobile field is then asserted to be prefilled.
        AlertPasswordActivity screen = Robolectric.buildActivity(AlertPasswordActivity.class,
                started(AlertPasswordActivity.class)).setup().get();
        assertEquals(user.mobile, text(screen, R.id.aet_mobile_number));
        // Complete stays disabled until all three password fields are filled.
        assertFalse(screen.findViewById(R.id.btn_complete).isEnabled());
        ((EditText) screen.findViewById(R.id.aet_old_password)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.aet_new_password)).setText("new12345");
        ((EditText) screen.findViewById(R.id.aet_sure_new_password)).setText("new12346");
        tap(screen.findViewById(R.id.btn_complete));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.aet_sure_new_password)).setText("new12345");
        tap(screen.findViewById(R.id.btn_complete));
        // The screen finishes only after the server accepts the change and the follow-up login
        // completes.
        idleUntil(screen::isFinishing);
        assertEquals("new12345", user.password);
        assertNotEquals(oldToken, sp.getAccessToken());
        assertEquals(0, EventBus.getDefault().getStickyEvent(MainPageTabEvent.class).getToTabIndex());
        assertEquals(user.mobile, JPushInterface.getAlias(app));
    }

    /** A bad new password is refused on the screen, a wrong old one by the server; nothing changes. */
    @Test
    public void changePasswordRefusesABadNewOrAWrongOldPassword() throws Exception {
        // A user whose nameIdVerified is 2 sees neither the company-name row nor the order-city
        // row in settings.
        State.User user = newUser(null, 2);
        openAndLogin(user.mobile, user.password);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.ll_company_name).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_order_city).getVisibility());

        AlertPasswordActivity screen = Robolectric.buildActivity(AlertPasswordActivity.class).setup().get();
        // Each try gives the old password, the new one typed twice, and the toast expected. An
        // all-digit new password fails the screen's letters-plus-digits check, and a wrong old
        // password is refused by the server.
        String[][] tries = {{"abc12345", "12345678", "请输入8-16位字母+数字组合密码"}, {"abc99999", "new12345", "原密码错误"}};
        for (String[] t : tries) {
            ((EditText) screen.findViewById(R.id.aet_old_password)).setText(t[0]);
            ((EditText) screen.findViewById(R.id.aet_new_password)).setText(t[1]);
            ((EditText) screen.findViewById(R.id.aet_sure_new_password)).setText(t[1]);
            tap(screen.findViewById(R.id.btn_complete));
            idleUntil(() -> t[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither try closes the screen or changes the stored password.
        assertFalse(screen.isFinishing());
        assertEquals("abc12345", user.password);
    }

    /**
     * The inviter gets three invitees: one verified, and two unverified, one of whom (payer) has a
     * signed bill. The sharing screen must show 3 invited, 1 paying and the earned coins, and pass
     * the invite link to the copy button and the QR screen.
     */
    @Test
    public void sharingShowsTheServersInviteDataAndOpensTheQrCode() throws Exception {
        State.User user = newUser(null, 1);
        newUser(user.mobile, 1);
        State.User payer = newUser(user.mobile, 0);
        newUser(user.mobile, 0);
        // The bill is added while holding the lock on the server state, as the other writers of
        // that state in these tests do.
        synchronized (SERVER.state) {
            State.Bill b = new State.Bill();
            b.userId = payer.userId;
            b.amount = 100;
            b.isSigned = 1;
            b.tradeType = 2;
            SERVER.state.bills.add(b);
        }
        openAndLogin(user.mobile, user.password);
        SharingActivity screen = Robolectric.buildActivity(SharingActivity.class).setup().get();
        String url = "https://h5.salesapp.example/salesman/invite.html?inviter=" + user.mobile;
        // The invite link is the server's page for this user, with the inviter's mobile as its
        // query value. It shows once the sharing reply arrives.
        idleUntil(() -> url.equals(text(screen, R.id.share_input_et)));
        assertEquals("3", text(screen, R.id.tv_invite_number));
        assertEquals("1", text(screen, R.id.tv_pay_number));
        assertEquals("15", text(screen, R.id.tv_obtain_gold)); // 1 verified × 5 + 1 paying × 10
        assertTrue(text(screen, R.id.tv_invite_state).contains("奖励5个金币"));

        // The copy button puts the exact link on the system clipboard as the first item of the
        // primary clip.
        tap(screen.findViewById(R.id.share_check_btn_tv));
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen.findViewById(R.id.share_btn));
        assertEquals(url, started(QrCodeActivity.class).getStringExtra("share_url"));
    }

    /**
     * Renders the link as a QR bitmap, decodes it with ZXing back to the same text, then saves it
     * as a non-empty PNG under external storage.
     */
    @Test
    public void qrCodeDecodesBackToTheLinkAndIsSaved() throws Exception {
        String url = "https://h5.salesapp.example/salesman/invite.html?inviter=13500135021";
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent().putExtra("share_url", url)).setup().get();
        ImageView image = screen.findViewById(R.id.iv_qr_picture);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap into an ARGB int array, one int per pixel in row order, which
        // RGBLuminanceSource needs before HybridBinarizer can turn it into black and white.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());

        // The storage-write permission is granted before the tap, so the save runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.btn_save_picture));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Salesman/QR_code.png").length() > 0);
    }
}
