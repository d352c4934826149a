/*
 * Robolectric tests for the app's update download, push routing, launcher badge and lost-network
 * toast. The update tests take one of two paths. Some open MainActivity with storage granted and
 * wait for the update dialog, which they find by its title. Others start DownLoadService directly
 * with an "UpdateUrl" extra and watch notification 1000, the RxBus progress events and the install
 * activity. The push tests resolve the one receiver the manifest declares for a push broadcast,
 * call its onReceive, idle the main looper, and then read the started activity and the events
 * collected by Posted. setUp registers Posted and tearDown unregisters it and destroys any main
 * screen, so nothing carries into the next test.
 */
package com.oblanor.salesman.module;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.base.IdGenerator;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.ShowRadioDotEvent;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.service.DownLoadService;
import com.oblanor.salesman.update.download.DownloadProgress;
import com.oblanor.salesman.update.download.RxBus;
import com.oblanor.salesman.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.disposables.Disposable;

import static com.oblanor.salesman.TestServer.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdatePushJobsTest {

    /**
     * The shadow of this application records the started services, activities and broadcasts and
     * the granted permissions that the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The events the push routing posts (screens left by other tests may consume the sticky ones). */
    public static class Posted {
        /**
         * Events are kept in the order they were posted: tests read index 0 for the first and the
         * last index for the most recent. JUnit builds a new test instance for each test method,
         * so each test starts with an empty list.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * EventBus picks the subscriber method by parameter type, so both overloads feed the one
         * list and keep the posting order between the two event types.
         */
        @Subscribe
        public void on(MainPageTabEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(ShowRadioDotEvent e) {
            events.add(e);
        }
    }

    private final Posted posted = new Posted();
    /** The main screen a test opened: it leaves EventBus when the test ends. */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServer.resetStatics();
        // Registering before the test body runs means events posted during screen setup or inside
        // a receiver's onReceive are captured too.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared by the whole process, so a subscriber left registered
        // would go on collecting events in later tests.
        EventBus.getDefault().unregister(posted);
        if (main != null) {
            // Runs the remaining lifecycle calls in order so the activity's own teardown runs.
            // This is skipped when the test opened no main screen.
            main.pause().stop().destroy();
        }
    }

    private NotificationManager notifications() {
        // The shadow of this manager keeps posted notifications by id, which the download tests
        // look up as 1000.
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // ---- update ----

    /** The home screen's version check: the app (1.0.0) below the server's raised minimum gets a forced update. */
    @Test
    public void forcedUpdateDialogStartsTheDownloadWithTheUrl() throws Exception {
        // The finally block sets the minimum back to null even when an assertion fails, because
        // the server object is shared with later tests such as optionalUpdateCanWait.
        TestServer.SERVER.setMinVersion("1.2.0");
        try {
            Dialog dialog = homeUpdateDialog();
            assertEquals("更新提示", text(dialog, R.id.txt_title));
            assertEquals("2.1.0 更新内容", text(dialog, R.id.txt_msg));
            assertEquals("1. 新增秒杀抢单\n2. 修复已知问题", text(dialog, R.id.txt_second_title));
            // A forced update hides the negative button and cannot be cancelled, which is what
            // separates it from the optional case.
            assertEquals(View.GONE, dialog.findViewById(R.id.btn_neg).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.btn_pos).performClick();

            // getNextStartedService removes the intent it returns from the recorded queue, so each
            // call reads the next service started.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
            assertEquals(TestServer.SERVER.baseUrl() + "roborder/version/download/salesman-2.1.0.apk",
                    service.getStringExtra("UpdateUrl"));
            // Starting the download leaves the dialog on screen, so a forced update cannot be
            // dismissed this way.
            assertTrue(dialog.isShowing());
        } finally {
            TestServer.SERVER.setMinVersion(null);
        }
    }

    /** A newer release the app (1.0.0) is not below the minimum of: the update is offered and can wait. */
    @Test
    public void optionalUpdateCanWait() throws Exception {
        Dialog dialog = homeUpdateDialog();
        assertEquals("稍后更新", text(dialog, R.id.btn_neg));
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_neg).performClick();
        assertFalse(dialog.isShowing());
        // Choosing to wait dismisses the dialog and starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The main screen (storage allowed) and the update dialog its home tab's version check shows. */
    private Dialog homeUpdateDialog() throws Exception {
        // Both settings are made before setup(), so the activity sees them from its first
        // lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new SpManager(app).setIsFirstOpen(false);
        // Kept in the field so that tearDown destroys this screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home screen's system notices (dialogs too) may answer before or after the check.
        TestServer.idleUntil(() -> updateDialog() != null);
        return updateDialog();
    }

    private static Dialog updateDialog() {
        // Searches every dialog shown so far. Dialogs without a txt_title view, or with another
        // title, are skipped, and null keeps the wait in homeUpdateDialog going.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.txt_title);
            if (title != null && "更新提示".equals(title.getText().toString())) return d;
        }
        return null;
    }

    @Test
    public void downloadWritesTheApkWithProgressThenAsksToInstall() throws Exception {
        String url = TestServer.SERVER.baseUrl() + "roborder/version/download/salesman-2.1.0.apk";
        List<DownloadProgress> progress = new ArrayList<>();
        // Subscribing before the service starts ensures no progress event is missed. The
        // subscription is disposed once the wait below ends.
        Disposable recording = RxBus.getInstance().ofType(DownloadProgress.class).subscribe(progress::add);
        // Calls create() and then startCommand in the order the system uses. startCommand passes
        // flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("UpdateUrl", url)).create().startCommand(0, 1);
        // The notification is posted during startCommand at 0%, before any bytes arrive.
        Notification shown = shadowOf(notifications()).getNotification(1000);
        assertEquals(R.mipmap.logo, shown.getSmallIcon().getResId());
        assertEquals("0%", shadowOf(shown).getContentText().toString());

        // On the JVM Retrofit answers on its own thread (on a phone: the main thread, where the
        // progress updates wait until the download is done and then are dropped): wait without
        // running the main looper. The progress, the file and the ended notification come before the ask.
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms for up to 10 seconds. peekNextStartedActivity does not consume the
        // intent, so getNextStartedActivity below still returns it. On timeout the loop simply
        // ends and the asserts fail instead of hanging.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        recording.dispose();
        // The notification is gone once the download has finished.
        assertNull(shadowOf(notifications()).getNotification(1000));
        DownloadProgress last = progress.get(progress.size() - 1);
        // More than one event means intermediate progress was reported, not just a single final
        // update.
        assertTrue(progress.size() > 1);
        // The last event has both total and bytes read at 204800, the size of the served file, so
        // it reports the download as complete.
        assertEquals(204800, last.getTotal());
        assertEquals(204800, last.getBytesRead());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.oblanor.salesman.fileprovider", install.getData().getAuthority());
        // FLAG_ACTIVITY_NEW_TASK is needed because the install screen is started from a service
        // context rather than an activity.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "Salesman/Salesman.apk");
        byte[] served;
        // Fetches the same URL again, so the saved file can be compared with what the server sends
        // byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            served = readAll(in);
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies the stream in 8192-byte chunks and stops when read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void failedDownloadEndsTheNotification() throws Exception {
        // An address the download cannot reach, so the request fails on OkHttp's thread.
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("UpdateUrl", "http://127.0.0.1:1/a.apk"))
                .create().startCommand(0, 1);
        // shown at once (see the download test), and ended by the failure on OkHttp's thread
        TestServer.idleUntil(() -> shadowOf(notifications()).getNotification(1000) == null);
        // A failed download must not start the install screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The server refuses the file (an error status, no body): the notification ends as well, with no install. */
    @Test
    public void refusedDownloadEndsTheNotification() throws Exception {
        String url = TestServer.SERVER.baseUrl() + "roborder/version/download/salesman-0.0.1.apk";
        Robolectric.buildService(DownLoadService.class, new Intent().putExtra("UpdateUrl", url)).create().startCommand(0, 1);
        // Uses the same wait as the failed-download test: the notification must be removed after
        // the error status.
        TestServer.idleUntil(() -> shadowOf(notifications()).getNotification(1000) == null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- push ----

    /** The push service's broadcast, delivered as the system does to the receivers the manifest declares for it. */
    private void push(String action, String url) throws Exception {
        // The category and package are the app's own, so the query below matches only the app's
        // receiver declaration. The url is pasted into the JSON without escaping, so it must
        // contain no quote or backslash.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + url + "\"}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Fails if the manifest declares no receiver for the action, or more than one.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // Runs the work the receiver posted to the main thread, such as starting the activity and
        // posting EventBus events, before the test reads the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(String url) throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, url);
        Intent started = shadowOf(app).getNextStartedActivity();
        // assertEquals checks the flags exactly, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // The cast fails unless the most recent event is a ShowRadioDotEvent, so that event has to
        // come after any tab event.
        assertTrue(((ShowRadioDotEvent) posted.events.get(posted.events.size() - 1)).isShow());
        return started;
    }

    @Test
    public void openedWebPushShowsThePage() throws Exception {
        Intent started = opened("https://m.example.com/notice/5");
        assertEquals(WebCommonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example.com/notice/5", started.getStringExtra("web_url"));
        assertEquals("", started.getStringExtra("TYPE"));
    }

    @Test
    public void openedMessageCentrePushShowsTheMessagesTab() throws Exception {
        Intent started = opened("cqm://messageCenter");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The tab event with index 2 is posted first, and the radio-dot event checked in opened
        // comes after it.
        assertEquals(2, ((MainPageTabEvent) posted.events.get(0)).getToTabIndex());
    }

    @Test
    public void openedOrderPushShowsTheOrder() throws Exception {
        Intent started = opened("cqm://orderDetail?id=12");
        assertEquals(HomeOrderDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The id from the link's query string arrives as an int extra: "id=12" gives 12.
        assertEquals(12, started.getIntExtra("id", 0));
    }

    /** Other links (the seckill one too: the code has no branch for it) open the main screen. */
    @Test
    public void openedOtherPushShowsTheMainScreen() throws Exception {
        Intent started = opened("cqm://secKill");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // opened already proved there is at least one event, so index 0 exists. Here it is the
        // radio-dot event alone.
        assertFalse(posted.events.get(0) instanceof MainPageTabEvent);
    }

    // ---- launcher badge ----

    @Test
    public void receivedMessageCentrePushSetsTheBadge() throws Exception {
        // A launcher that takes badge broadcasts (ShortcutBadger's default badger sends to it).
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        // Without a resolvable receiver for this action, the badge broadcast would have nowhere to
        // go.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        IdGenerator.reset();

        // The three pushes are two message-centre links with a web link between them.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "cqm://messageCenter");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "https://m.example.com/notice/5");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "cqm://messageCenter");

        List<Intent> badges = new ArrayList<>();
        // Keeps only the badge broadcasts out of every broadcast the app sent.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badges.add(i);
        }
        // Only the two message-centre pushes send a badge. The count goes 1 and then 2, so the
        // second broadcast carries 2.
        assertEquals(2, badges.size());
        assertEquals(2, badges.get(1).getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badges.get(1).getStringExtra("badge_count_package_name"));
    }

    // ---- network state ----

    @Test
    public void lostConnectionShowsTheToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Waits until the application has registered some receiver, since a broadcast sent before
        // that would reach no one.
        TestServer.idleUntil(() -> !shadowOf(app).getRegisteredReceivers().isEmpty());
        // Makes the active network a disconnected Wi-Fi network before the connectivity broadcast
        // is sent.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver on the main looper so its toast is recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已断开...", ShadowToast.getTextOfLatestToast());
    }
}
