package com.oblanor.salesman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblanor.salesman.app.MyApplication;
import com.oblanor.salesman.app.StringHolder;
import com.oblanor.salesman.base.AppManager;
import com.oblanor.salesman.info.LoginInfo;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;
import com.oblanor.salesman.widget.LeftRightTextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One stand-in server for the whole test run; the app's base-URL setting points at it. Helpers the tests share. */
public final class TestServer {
    /**
     * Static final, so it starts once when the class loads and is shared by every test in the JVM.
     */
    public static final StubServer SERVER = StubServer.start(0);

    static {
        // Set right after the server exists. Anything reading salesman.api after this class loads
        // gets its URL.
        System.setProperty("salesman.api", SERVER.baseUrl());
    }

    private TestServer() {
    }

    /** Runs the main looper until the condition holds (network replies arrive from the io threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s with an AssertionError. A condition that already holds returns
        // before any idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            // Short sleeps give the io threads time to post their replies.
            Thread.sleep(10);
        }
    }

    private static MyApplication lastApplication;

    /** Static state the app keeps across the tests of a class: EventBus, click guards, the logout latch,
     *  the activity stack. Each test has a new Application; the one of the test before leaves EventBus. */
    public static void resetStatics() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // EventBus is static and still holds the previous test's Application. It is unregistered
        // only when the Application has changed.
        if (lastApplication != null && lastApplication != application && EventBus.getDefault().isRegistered(lastApplication)) {
            EventBus.getDefault().unregister(lastApplication);
        }
        lastApplication = application;
        try {
            // Reads AppManager's private list by field name. If the field is renamed, this throws
            // AssertionError.
            Field stack = AppManager.class.getDeclaredField("activities");
            stack.setAccessible(true);
            ((java.util.List<?>) stack.get(AppManager.getAppManager())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Drops EventBus's static subscriber-method caches along with the sticky events.
        EventBus.clearCaches();
        EventBus.getDefault().removeAllStickyEvents();
        resetClicks();
        MyApplication.loginCount = 0;
        StringHolder.setValue(null);
        // The app's start thread registers its network receiver through the main looper: waited for
        // here, that post can't land in the next test's set-up.
        try {
            // Waits up to 10 s for a CONNECTIVITY_ACTION receiver, otherwise AssertionError.
            idleUntil(() -> !shadowOf(application).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** ClickFilter drops a tap within its window of the last one (each test's clock starts again);
     *  a ButterKnife click that ended a test leaves its once-a-frame guard shut. */
    public static void resetClicks() {
        try {
            Field last = ClickFilter.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // −10000 puts the last tap at least 10 s before the restarted clock, so any window
            // shorter than that passes the first tap.
            last.setLong(null, -10000L);
            // A private field of ButterKnife's listener, looked up by name. If it is renamed, this
            // throws AssertionError.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity registers the device on the first open, so the first login has its key. */
    public static ActivityController<MainActivity> firstOpen() throws Exception {
        SpManager sp = new SpManager(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until a non-empty secret key is stored.
        idleUntil(() -> !sp.getSecretKey("").isEmpty());
        return main;
    }

    /** Logs in through the login screen and waits for the access token. */
    public static LoginActivity login(String mobile, String password) throws Exception {
        SpManager sp = new SpManager(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.aet_mobileNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.aet_password)).setText(password);
        // performClick is true only if a click listener was attached.
        assertTrue(login.findViewById(R.id.btn_login).performClick());
        // A token left from an earlier login makes this return at once. If no token ever arrives,
        // it times out after 10 s.
        idleUntil(() -> !sp.getAccessToken().isEmpty());
        return login;
    }

    /** Registers the device (first open) and logs in through the login screen. */
    public static void openAndLogin(String mobile, String password) throws Exception {
        firstOpen();
        login(mobile, password);
    }

    public static void openAndLogin(State.User user) throws Exception {
        openAndLogin(user.mobile, user.password);
    }

    /** The login call itself, as the app encrypts it (no screen, no session kept). */
    public static HttpResult<LoginBean> apiLogin(String mobile, String password) {
        LoginInfo info = new LoginInfo();
        info.setMobile(mobile);
        info.setPassword(password);
        SpManager sp = new SpManager(RuntimeEnvironment.getApplication());
        // Blocks the test thread until the first reply. An error in the stream is thrown here.
        return RetrofitClient.getApiService().login(YcDes3Utils.getEncryptData(info, sp)).blockingFirst();
    }

    /** A new account on the server (password abc12345); `fields` sets the rest before it is listed. */
    public static State.User newUser(int userId, String mobile, Consumer<State.User> fields) {
        // The state's lock is held while the user is built and added. The fields callback runs
        // inside it.
        synchronized (SERVER.state) {
            State.User u = new State.User();
            u.userId = userId;
            u.mobile = mobile;
            u.password = "abc12345";
            fields.accept(u);
            SERVER.state.users.add(u);
            return u;
        }
    }

    /** A view's text; of a LeftRightTextView its right part. */
    public static String text(Activity a, int id) {
        View v = a.getWindow().getDecorView().findViewById(id);
        // Any other view is cast to TextView. A missing id or a non-text view throws.
        return v instanceof LeftRightTextView ? ((LeftRightTextView) v).getTextRight() : ((TextView) v).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The next start of cls from that screen, skipping others; null if none. */
    public static Intent nextStarted(Activity from, Class<?> cls) {
        Intent next;
        // Intents skipped on the way are consumed and won't be seen by later calls.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** nextStarted, waiting for replies to arrive. */
    public static Intent awaitStarted(Activity from, Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        // A one-element array, because the lambda can only capture effectively final locals.
        idleUntil(() -> (found[0] = nextStarted(from, cls)) != null);
        return found[0];
    }

    /** The next start of cls from the application, skipping others; null if none. */
    public static Intent started(Class<?> cls) {
        Intent next;
        do {
            // Like nextStarted, but for starts made on the application. Skipped intents are
            // consumed.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !cls.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** Whether the view or one inside it shows text containing that. */
    public static boolean hasText(View view, String text) {
        // Substring match. Views are searched regardless of visibility.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The showing dialog with that text, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed stay in the shown list, so isShowing filters them out.
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }
}
