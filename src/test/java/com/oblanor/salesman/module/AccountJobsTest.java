/*
 * Drives the account flows through the real screens against the shared StubServer: the guide's
 * buttons, login and its input checks, sign-up with the SMS code the server issued, password
 * reset, forced logout and silent token renewal. Each test clears the app's statics first, and
 * most call firstOpen so the device key exists before any login. Replies come back on io threads,
 * so the tests wait with idleUntil instead of a single idle. The server's state (users, SMS codes,
 * token expiry) is read or changed directly through TestServer.SERVER to set up a case or to check
 * its result.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.info.RegisterInfo;
import com.oblanor.salesman.module.forgetpsd.ForgetPsdActivity;
import com.oblanor.salesman.module.guid.GuideActivity;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.me.setting.alertpassword.AlertPasswordActivity;
import com.oblanor.salesman.module.register.RegisterActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static com.oblanor.salesman.TestServer.apiLogin;
import static com.oblanor.salesman.TestServer.firstOpen;
import static com.oblanor.salesman.TestServer.login;
import static com.oblanor.salesman.TestServer.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Reads the same stored session values the app writes: tokens, user id and mobile.
     */
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // Reading SERVER forces TestServer's static initializer, so the server is up before the
        // first screen is built.
        assertNotNull(TestServer.SERVER);
        TestServer.resetStatics();
    }

    /** Taps a view: the clock first moves past ClickFilter's interval, then the looper runs the tap's posts. */
    private static void tap(Activity screen, int id) {
        // idleFor also runs any posts that fall due during those 600 ms, not just the clock move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The return of performClick is not checked; a tap that does nothing shows only in the
        // later asserts.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText replaces the text in one step, so listeners see a single change, not keystrokes.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A new account, made through the server's own register calls (the test reads the SMS code it made). */
    private static void registered(String mobile, String password) {
        // blockingFirst waits on the test thread for the reply, so the server has made a code by
        // the time smsCode reads it.
        RetrofitClient.getApiService().sendRegisterSmsCode(Collections.singletonMap("mobile", mobile)).blockingFirst();
        RegisterInfo info = new RegisterInfo();
        info.setMobile(mobile);
        info.setPassword(password);
        info.setCode(TestServer.SERVER.smsCode(mobile));
        info.setUserToken("");
        // Checking 200 here makes a failed sign-up fail at once, not in a later step.
        assertEquals(200, RetrofitClient.getApiService().registerUser(info).blockingFirst().getResultCode());
    }

    /** Waits until the screen took the code's reply: its send button counts down. */
    private static void codeSent(Activity screen) throws Exception {
        TextView send = screen.findViewById(R.id.tv_send_code);
        // Waiting on the text, not on a fixed idle, covers a reply that arrives late from the io
        // thread.
        TestServer.idleUntil(() -> send.getText().toString().endsWith("秒"));
    }

    /** A fresh token to wait for, and the clock past ClickFilter's interval (tests log in more than once). */
    private LoginActivity loginOnScreen(String mobile, String password) throws Exception {
        // Without clearing it, login's wait for a non-empty token would return at once on the old
        // token.
        sp.putAccessToken("");
        // A second login within the click filter's window would be dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return login(mobile, password);
    }

    /** The same account logs in on another device: the server ends this device's session. */
    private void loginElsewhere(String mobile, String password) {
        // Uses the same stored device key but keeps nothing from the reply, so this device still
        // holds its old tokens.
        assertEquals(200, apiLogin(mobile, password).getResultCode());
    }

    private AlertPasswordActivity changePasswordOnScreen(String oldPwd, String newPwd) {
        // Returns right after the tap; callers wait for the finish or the tip screen themselves.
        AlertPasswordActivity screen = Robolectric.buildActivity(AlertPasswordActivity.class).setup().get();
        type(screen, R.id.aet_old_password, oldPwd);
        type(screen, R.id.aet_new_password, newPwd);
        type(screen, R.id.aet_sure_new_password, newPwd);
        tap(screen, R.id.btn_complete);
        return screen;
    }

    @Test
    public void guideButtonsOpenLoginOrMainAndLeaveTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LinearLayout dots = guide.findViewById(R.id.ll_point_container);
        // One dot per guide page.
        assertEquals(3, dots.getChildCount());
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(2);
        assertEquals(R.drawable.shape_guide_point_blue, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_guide_point_gray, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        tap(guide, R.id.btn_login_or_register);
        // Starts are read from the application's record; the guide marks this login as coming from
        // it.
        assertEquals("GUIDE", started(LoginActivity.class).getStringExtra("LOGIN_TYPE"));
        assertTrue(guide.isFinishing());

        // A new guide instance, since the first is finishing; its skip link leads to the main
        // screen.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        tap(again, R.id.tv_skip);
        assertNotNull(started(MainActivity.class));
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginStoresTheSessionTheServerIssued() throws Exception {
        firstOpen();
        // The Mine tab is checked here so that, after login, the assert on the Home tab shows this
        // open main screen was switched back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.aet_mobileNumber)).setText("13800138001");
        ((EditText) login.findViewById(R.id.aet_password)).setText("abc12345");
        // Both fields filled makes the button enabled; with only the mobile typed it stays
        // disabled.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();

        TestServer.idleUntil(() -> !sp.getAccessToken().isEmpty());
        // These values come from the server's account for 13800138001.
        assertEquals("10001", sp.getUserId(""));
        assertEquals("13800138001", sp.getMobile(""));
        assertFalse(sp.getRefreshToken("").isEmpty());
        assertNotNull(started(MainActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());

        // A new login screen comes up with the last mobile filled in and the password empty.
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138001", ((EditText) back.findViewById(R.id.aet_mobileNumber)).getText().toString());
        assertEquals("", ((EditText) back.findViewById(R.id.aet_password)).getText().toString());
    }

    @Test
    public void loginRejectsEachBadInput() throws Exception {
        firstOpen();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.aet_mobileNumber, "13800138001");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        // Row 1 has a 10-digit number; rows 2 to 4 break the password rule by being too short at 7
        // characters, having no digit, and being too long at 17 characters, and all three expect
        // the same toast.
        String[][] rejected = {
                {"1380013800", "abc12345", "请输入正确的手机号"},
                {"13800138001", "abc1234", "请输入8-16位字母+数字组合密码"},
                {"13800138001", "abcdefgh", "请输入8-16位字母+数字组合密码"},
                {"13800138001", "abc12345678901234", "请输入8-16位字母+数字组合密码"},
        };
        for (String[] input : rejected) {
            type(login, R.id.aet_mobileNumber, input[0]);
            type(login, R.id.aet_password, input[1]);
            tap(login, R.id.btn_login);
            // The toast is read right after the tap, with no wait, so these checks must run before
            // any network call; the message names the failing pair.
            assertEquals(input[0] + "/" + input[1], input[2], ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.aet_mobileNumber, "13800138001");
        // Well-formed but wrong, so it reaches the server, and the wait is for the server's error
        // toast.
        type(login, R.id.aet_password, "wrong1234");
        tap(login, R.id.btn_login);
        TestServer.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", sp.getAccessToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheServersCodeThenLogsIn() throws Exception {
        firstOpen();
        // A number with no account yet on the server.
        String mobile = "15605150501";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("LOGIN_TYPE", "GUIDE")).setup().get();
        type(register, R.id.aet_mobileNumber, mobile);
        tap(register, R.id.tv_send_code);
        codeSent(register);
        // After the code's reply the send button is both counting down and unclickable.
        assertFalse(register.findViewById(R.id.tv_send_code).isClickable());

        type(register, R.id.aet_code, TestServer.SERVER.smsCode(mobile));
        type(register, R.id.aet_password, "reg12345");
        // The invite field takes an existing account's mobile, which the server must store as
        // inviterMobile.
        type(register, R.id.aet_register_invite_code, "13800138001");
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        tap(register, R.id.btn_register);
        TestServer.idleUntil(() -> !sp.getAccessToken().isEmpty());

        assertEquals(mobile, sp.getMobile(""));
        assertEquals("13800138001", TestServer.SERVER.state.user(mobile).inviterMobile);
        assertTrue(sp.getUserId("").matches("\\d+"));
        assertTrue(register.isFinishing());
        assertNotNull(started(MainActivity.class));

        // Opened without the LOGIN_TYPE extra; only the agreement link is checked here.
        RegisterActivity other = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(other, R.id.tv_agreement);
        assertTrue(started(WebCommonActivity.class).getStringExtra("web_url").endsWith("registerProtocol.html"));
    }

    /** A second code within 60 s is refused with 2013, which the screen keeps silent; a wrong code is told. */
    @Test
    public void registerKeepsCode2013SilentAndTellsOtherErrors() throws Exception {
        firstOpen();
        String mobile = "15605150502";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.aet_mobileNumber, mobile);
        tap(register, R.id.tv_send_code);
        codeSent(register);
        // The code from the first send, read before the second tap.
        String code = TestServer.SERVER.smsCode(mobile);
        // performClick runs the listener even though the button is unclickable, so a second
        // request reaches the server within its 60 s.
        tap(register, R.id.tv_send_code);

        // A code certain to differ from the issued one: 000001 if the server gave 000000, else
        // 000000.
        type(register, R.id.aet_code, code.equals("000000") ? "000001" : "000000");
        type(register, R.id.aet_password, "reg12345");
        tap(register, R.id.btn_register);
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong-code toast is the only one shown, so the refused second send added none.
        assertEquals(1, ShadowToast.shownToastCount()); // the refused second code said nothing
        // The same code still stands, so the second send did not replace it.
        assertEquals(code, TestServer.SERVER.smsCode(mobile));
        assertNull(TestServer.SERVER.state.user(mobile));
    }

    @Test
    public void forgottenPasswordLinkResetsItThenLoginUsesTheNewOne() throws Exception {
        firstOpen();
        String mobile = "15605150503";
        registered(mobile, "old12345");
        // A throwaway login screen; only the start it records matters, and the reset screen is
        // built from that intent.
        tap(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_forget_password);
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class, started(ForgetPsdActivity.class)).setup().get();
        type(forget, R.id.aet_mobileNumber, mobile);
        tap(forget, R.id.tv_send_code);
        codeSent(forget);
        type(forget, R.id.aet_code, TestServer.SERVER.smsCode(mobile));
        type(forget, R.id.aet_password, "new12345");
        tap(forget, R.id.btn_confirm);
        TestServer.idleUntil(forget::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // The reset screen's number is already filled in here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(mobile, ((EditText) login.findViewById(R.id.aet_mobileNumber)).getText().toString());
        type(login, R.id.aet_password, "new12345");
        tap(login, R.id.btn_login);
        TestServer.idleUntil(() -> !sp.getAccessToken().isEmpty());
        assertEquals(mobile, sp.getMobile(""));
    }

    /** Logged in elsewhere (1027), then a refresh the server refuses: each time the session ends and the tip shows. */
    @Test
    public void forcedLogoutShowsTheDialogEachTime() throws Exception {
        firstOpen();
        String mobile = "15605150504";
        registered(mobile, "pwd12345");
        // Round 0 expects the first tip, round 1 the second.
        String[] tips = {"其它设备登录", "登录过期，请重新登录"};
        for (int round = 0; round < 2; round++) {
            loginOnScreen(mobile, "pwd12345");
            if (round == 0) {
                loginElsewhere(mobile, "pwd12345");
            } else {
                TestServer.SERVER.expireAccessTokens();
                // With access tokens expired and the refresh token unknown, the renewal must fail,
                // not succeed.
                sp.putRefreshToken("0000"); // a refresh token the server does not know
            }
            // Any call that needs a session triggers the check; the password change itself must
            // not go through.
            changePasswordOnScreen("pwd12345", "new12345");
            Intent[] shown = new Intent[1];
            // The lambda cannot assign a local, so the found intent is kept in an array.
            TestServer.idleUntil(() -> (shown[0] = started(DialogActivity.class)) != null);
            Intent tip = shown[0];
            assertNotNull("round " + round, tip);
            assertTrue(tip.getStringExtra("TOKEN_TIP").contains(tips[round]));
            assertEquals("", sp.getAccessToken());
            assertEquals("", sp.getRefreshToken(""));

            // The tip screen is built from the intent the app sent, and its dialog's positive
            // button must lead to login.
            ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class, tip).setup();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            assertNotNull(started(LoginActivity.class));
            // Ends this round's tip screen before the next round opens another.
            dialog.destroy();
        }
        // After both rounds the server still has the first password, so neither forced change went
        // through.
        assertEquals("pwd12345", TestServer.SERVER.state.user(mobile).password);
    }

    /** An expired access token is renewed without a word, each time it expires, and the screen's call goes through. */
    @Test
    public void expiredAccessTokenIsRefreshedSilently() throws Exception {
        firstOpen();
        String mobile = "15605150505";
        registered(mobile, "pwd12345");
        loginOnScreen(mobile, "pwd12345");
        // Each round changes from the previous password to the next: pwd12345 to new12345, then
        // new12345 to pwd67890.
        String[] passwords = {"pwd12345", "new12345", "pwd67890"};
        for (int round = 1; round < passwords.length; round++) {
            TestServer.SERVER.expireAccessTokens();
            // The token the app holds just before the screen's call, to prove it was replaced.
            String expired = sp.getAccessToken();
            AlertPasswordActivity screen = changePasswordOnScreen(passwords[round - 1], passwords[round]);
            TestServer.idleUntil(screen::isFinishing);
            // The new password on the server shows the screen's call went through after renewal.
            assertEquals(passwords[round], TestServer.SERVER.state.user(mobile).password);
            assertNotEquals(expired, sp.getAccessToken());
            // A silent renewal starts no tip screen.
            assertNull(started(DialogActivity.class));
        }
    }
}
