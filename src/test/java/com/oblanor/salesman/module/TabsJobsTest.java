/*
 * Robolectric tests open MainActivity through TestServer.firstOpen and drive its member, messages
 * and profile tabs, plus the About screen. They check the text shown, which screen each tap
 * starts, and the effects on the server. @Before resets static state, clears the first-open flag
 * and keeps the controller and activity in fields that every helper reads. Taps go through tap(),
 * which advances the main looper before clicking and drains it afterwards, so posted work has run
 * before any assert. Logged-in tests call login first; it clears the intents started during login
 * so later checks see only the test's own screens.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.module.fragment.member.MemberFragment;
import com.oblanor.salesman.module.fragment.mine.MineFragment;
import com.oblanor.salesman.module.fragment.mymessages.MyMessagesFragment;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.me.about.AboutActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.coupon.total.MyCouponActivity;
import com.oblanor.salesman.module.me.help.HelpActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.MyWalletActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.me.pay.paytype.PayActivity;
import com.oblanor.salesman.module.me.setting.SettingActivity;
import com.oblanor.salesman.module.me.sharing.share.SharingActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import static com.oblanor.salesman.TestServer.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Member, Messages and Mine tabs of MainActivity, and the About screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    /**
     * Reads the values the app stores, such as company name, service phone and avatar URL, and
     * sets the first-open flag before MainActivity starts.
     */
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        assertNotNull(TestServer.SERVER); // points the app's base URL at it before the first request
        TestServer.resetStatics();
        sp.setIsFirstOpen(false);
        // The controller is kept for pause and resume in the badge test; main is the activity
        // every helper works on.
        controller = TestServer.firstOpen();
        main = controller.get();
    }

    private void login(String mobile, String password) throws Exception {
        TestServer.login(mobile, password);
        // Login may start screens from main; clearing the queue lets opened() and the result loops
        // start with only this test's intents.
        shadowOf(main).clearNextStartedActivities();
    }

    /** A tap after the ClickFilter's interval. */
    private static void tap(View v) {
        // The 600 ms advance keeps taps made in quick succession from being swallowed as repeats.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        // Draining the looper after the click runs the work the click posted, such as fragment
        // switches and dialogs, before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Fragment> T tab(int radioId, Class<T> type) {
        tap(main.findViewById(radioId));
        // Returns the first attached fragment of the wanted type after the radio tap, and fails
        // the test if the tab's fragment never appeared.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** The adapter's data rows (without header, empty view and load-more row). */
    private static int rows(Fragment f) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(f).getAdapter()).getData().size();
    }

    private static View row(Fragment f, int adapterPosition) {
        // Returns a view only for a bound row. Callers use it for the first rows, or for the last
        // row after scrollToEnd; any other position would throw on the null holder.
        return list(f).findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** The latest dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        // Walks from the newest dialog backwards so a fresh dialog wins over older ones still
        // recorded. isShowing skips dismissed ones, and null means no match.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String dialogMessage() {
        Dialog d = dialogWith(R.id.txt_msg);
        // Returns null when no showing dialog holds the message view, so assertEquals reports a
        // missing dialog as a plain mismatch.
        return d == null ? null : text(d.getWindow().getDecorView(), R.id.txt_msg);
    }

    /** Taps the view; the screen it opened. */
    private Intent opened(View v) {
        // Clearing first ties the returned intent to this tap only; it is null when the tap starts
        // nothing.
        shadowOf(main).clearNextStartedActivities();
        tap(v);
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<? extends Activity> screen, View v) {
        Intent next = opened(v);
        // Comparing class names lets a missing intent fail as null versus the expected name, not
        // as a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private void scrollToEnd(Fragment f) throws Exception {
        RecyclerView rv = list(f);
        // Idling before and after the scroll lets pending layout finish and the load-more row
        // bind, which starts the next page request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // ---- Member tab ----

    @Test
    public void memberTabLoggedOutListsPlansPagedAndLeadsToLogin() throws Exception {
        // No login here, so the member tab is shown as logged out.
        MemberFragment member = tab(R.id.rb_main_member, MemberFragment.class);
        // The first page lists 10 plans; scrolling to the end loads 2 more, for 12.
        TestServer.idleUntil(() -> rows(member) == 10);
        View header = row(member, 0);
        assertEquals("您未登录，登录后可查看会员状态", text(header, R.id.tv_current_member_grade));
        scrollToEnd(member);
        TestServer.idleUntil(() -> rows(member) == 12);

        // Position 0 is the header, so position 1 is the first plan.
        tap(row(member, 1).findViewById(R.id.iv_member_item_pay));
        assertEquals("您还未登录平台\n先去登录吧", dialogMessage());
        // The dialog's positive button leads to login, as does the header's name text below.
        assertOpens(LoginActivity.class, dialogWith(R.id.btn_pos).findViewById(R.id.btn_pos));
        assertOpens(LoginActivity.class, row(member, 0).findViewById(R.id.tv_member_name));
    }

    @Test
    public void memberHeaderShowsTheMembersGradeQuotasAndExpiry() throws Exception {
        login("13800138001", "abc12345");
        MemberFragment member = tab(R.id.rb_main_member, MemberFragment.class);
        // Also waits for the member-type view, so the header checked is the logged-in layout and
        // not the first logged-out bind.
        TestServer.idleUntil(() -> rows(member) == 10 && row(member, 0).findViewById(R.id.tv_member_type) != null);
        View header = row(member, 0);
        assertEquals("黄金会员", text(header, R.id.tv_member_type));
        assertEquals("淘金单20支，剩余11支", text(header, R.id.tv_member_gold_num));
        assertEquals("精选单10支，剩余7支", text(header, R.id.tv_member_selection_num));
        assertEquals("黄金会员, 最高上限30单", text(header, R.id.tv_member_maximum));
        // The expiry is matched by pattern only, so the test does not depend on the exact date.
        assertTrue(text(header, R.id.tv_member_time).matches("有效时间截至 20\\d\\d\\.\\d\\d\\.\\d\\d"));

        tap(row(member, 1).findViewById(R.id.iv_member_item_pay));
        // An account that is already a member is refused with a message and no screen opens.
        assertEquals("您已经是会员\n快去接单吧", dialogMessage());
        Intent web = opened(header.findViewById(R.id.tv_member_agreement));
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens WebCommonActivity with the page address in the extra "web_url".
        assertEquals("https://h5.app.example/salesman/protocol/memberContract.html", web.getStringExtra("web_url"));
    }

    @Test
    public void memberUnderReviewHidesQuotasAndRefusesASecondPlan() throws Exception {
        login("13600136004", "test1234");
        MemberFragment member = tab(R.id.rb_main_member, MemberFragment.class);
        TestServer.idleUntil(() -> rows(member) == 10 && row(member, 0).findViewById(R.id.tv_member_type) != null);
        View header = row(member, 0);
        assertEquals("审核中", text(header, R.id.tv_member_type));
        // While the plan is under review, the maximum line names the pending grade, and the expiry
        // and quota lines are hidden.
        assertEquals("普通会员, 白银会员（审核中）, 最高上限12单", text(header, R.id.tv_member_maximum));
        assertEquals(View.GONE, header.findViewById(R.id.tv_member_time).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tv_member_gold_num).getVisibility());

        tap(row(member, 2).findViewById(R.id.iv_member_item_pay));
        // Buying another plan while one is under review is refused.
        assertEquals("一次只能购买一种会员", dialogMessage());
    }

    @Test
    public void verifiedNonMemberBuysAPlanThroughPay() throws Exception {
        login("13700137003", "test1234");
        MemberFragment member = tab(R.id.rb_main_member, MemberFragment.class);
        TestServer.idleUntil(() -> rows(member) == 10 && row(member, 0).findViewById(R.id.tv_member_name) != null);
        View header = row(member, 0);
        // An account with no plan shows the not_member string in the header.
        assertEquals(main.getString(R.string.not_member), text(header, R.id.tv_member_name));

        Intent pay = opened(row(member, 2).findViewById(R.id.iv_member_item_pay));
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Searching the Bundle's text finds the pay type and plan name without depending on their
        // extra keys.
        assertTrue(pay.getExtras().toString().contains("MEMBER_PAY"));
        assertTrue(pay.getExtras().toString().contains("安心卡-B计划"));

        // The second agreement link also opens the web screen.
        assertOpens(WebCommonActivity.class, header.findViewById(R.id.tv_member_agreement1));
    }

    @Test
    public void unverifiedUserIsSentToVerificationBeforeBuying() throws Exception {
        login("13900139002", "test1234");
        MemberFragment member = tab(R.id.rb_main_member, MemberFragment.class);
        TestServer.idleUntil(() -> rows(member) == 10);
        // An account without real-name verification gets a prompt, and its positive button opens
        // the verification form.
        tap(row(member, 1).findViewById(R.id.iv_member_item_pay));
        assertEquals("需实名认证才能购买\n先去认证吧", dialogMessage());
        assertOpens(CertificationActivity.class, dialogWith(R.id.btn_pos).findViewById(R.id.btn_pos));
    }

    // ---- Messages tab ----

    @Test
    public void messagesTabPagesPersonalNoticesAndShowsSystemNotices() throws Exception {
        login("13800138001", "abc12345");
        MyMessagesFragment messages = tab(R.id.rb_main_message, MyMessagesFragment.class);
        // The first page holds 8 personal notices. Their titles carry a number, so 10 on the first
        // row and 1 on the last row after paging shows descending order across both pages.
        TestServer.idleUntil(() -> rows(messages) == 8);
        assertEquals("订单提醒10", text(row(messages, 0), R.id.tv_message_title));
        scrollToEnd(messages);
        TestServer.idleUntil(() -> rows(messages) > 8);
        assertEquals("订单提醒1", text(row(messages, rows(messages) - 1), R.id.tv_message_title));

        // The right-hand button switches the list to the 3 system notices.
        tap(messages.getView().findViewById(R.id.rg_btn_right));
        TestServer.idleUntil(() -> rows(messages) == 3);
        assertEquals("防骗提醒", text(row(messages, 0), R.id.tv_message_title));
    }

    @Test
    public void personalNoticesPageFromTheFirstAgainAfterATabSwitch() throws Exception {
        login("13800138001", "abc12345");
        MyMessagesFragment messages = tab(R.id.rb_main_message, MyMessagesFragment.class);
        TestServer.idleUntil(() -> rows(messages) == 8);
        scrollToEnd(messages);
        // The second page brings the total to 10 personal notices, that is 8 + 2.
        TestServer.idleUntil(() -> rows(messages) == 10);
        tap(messages.getView().findViewById(R.id.rg_btn_right));
        TestServer.idleUntil(() -> rows(messages) == 3);
        // After switching back, the list must restart at the first page. If the page counter
        // carried over, the second scroll would not again end at 10.
        tap(messages.getView().findViewById(R.id.rg_btn_left));
        TestServer.idleUntil(() -> rows(messages) == 8);
        scrollToEnd(messages);
        TestServer.idleUntil(() -> rows(messages) == 10);
    }

    @Test
    public void deletingANoticeRemovesItHereAndOnTheServer() throws Exception {
        login("13700137003", "test1234");
        MyMessagesFragment messages = tab(R.id.rb_main_message, MyMessagesFragment.class);
        // This account has two notices.
        TestServer.idleUntil(() -> rows(messages) == 2);
        assertEquals("充值成功", text(row(messages, 0), R.id.tv_message_title));
        tap(row(messages, 0).findViewById(R.id.tv_delete));
        TestServer.idleUntil(() -> rows(messages) == 1);
        assertEquals("实名认证通过", text(row(messages, 0), R.id.tv_message_title));

        // Reloading from the server still gives 1 row, which shows the delete reached the server
        // and was not only removed locally.
        messages.onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.idleUntil(() -> rows(messages) == 1);
    }

    @Test
    public void unreadBadgeAndDotClearWhenLeavingTheMessagesTab() throws Exception {
        login("13600136004", "test1234");
        controller.pause().resume(); // MainActivity asks for the unread count on resume
        View dot = main.findViewById(R.id.v_message_dot);
        // The dot appears once the unread count from the resume request arrives.
        TestServer.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        MyMessagesFragment messages = tab(R.id.rb_main_message, MyMessagesFragment.class);
        TextView badge = messages.getView().findViewById(R.id.tv_my_message_left);
        assertEquals("4", badge.getText().toString()); // 1 personal + 3 system notices

        tab(R.id.rb_main_mine, MineFragment.class);
        // Leaving the messages tab clears both the dot and the badge.
        TestServer.idleUntil(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());
        // Resuming asks for the count again; the dot staying hidden shows the server's unread
        // count was cleared too.
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.idleUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void messagesTabLoggedOutLeadsToLogin() throws Exception {
        // Logged out, the tab shows the login prompt instead of rows, and tapping the prompt opens
        // login.
        MyMessagesFragment messages = tab(R.id.rb_main_message, MyMessagesFragment.class);
        TextView empty = messages.getView().findViewById(R.id.tv_no_more_message);
        assertEquals("需登录后才有消息\n先去 登录 吧", empty.getText().toString());
        assertEquals(0, rows(messages));
        assertOpens(LoginActivity.class, empty);
    }

    // ---- Mine tab and About ----

    @Test
    public void mineTabShowsTheServersUserAndOpensEachRow() throws Exception {
        login("13700137003", "test1234");
        MineFragment mine = tab(R.id.rb_main_mine, MineFragment.class);
        View v = mine.getView();
        // Waits until the user detail from the server has been shown.
        TestServer.idleUntil(() -> "王经理".equals(text(v, R.id.tv_user_name)));
        // The same detail is also saved through SpManager.
        assertEquals("杭州晓明信息咨询有限公司", sp.getCompanyName(""));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_share_friend).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_integral).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_signed).getVisibility());
        TestServer.idleUntil(() -> "400-826-1688".equals(sp.getCenterMobile()));

        // These two arrays run in parallel: tapping ids[i] must start screens[i]. For this account
        // the head row opens the verification result screen.
        int[] ids = {R.id.tv_recharge, R.id.tv_coupon, R.id.tv_my_gold, R.id.tv_my_orders, R.id.tv_share_friend,
                R.id.tv_help_center, R.id.tv_about, R.id.tv_setting, R.id.rl_me_head};
        Class<?>[] screens = {TopUpActivity.class, MyCouponActivity.class, MyWalletActivity.class, MyOrdersActivity.class,
                SharingActivity.class, HelpActivity.class, AboutActivity.class, SettingActivity.class,
                com.oblanor.salesman.module.me.certification.certificationsuccess.SuccessActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent next = opened(v.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void mineTabUploadsAnAvatarFromTheAlbum() throws Exception {
        login("13800138001", "abc12345");
        MineFragment mine = tab(R.id.rb_main_mine, MineFragment.class);
        // A non-empty name means the user detail has loaded and the avatar can be tapped.
        TestServer.idleUntil(() -> !text(mine.getView(), R.id.tv_user_name).isEmpty());
        tap(mine.getView().findViewById(R.id.iv_header_image));
        ViewGroup sheet = dialogWith(R.id.lLayout_content).findViewById(R.id.lLayout_content);
        tap(sheet.getChildAt(1)); // 从相册选择
        // Choosing the album starts ACTION_PICK for a result; the returned content Uri stands for
        // the chosen image.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        // The app then starts a crop for a result on the picked image.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes a 250 by 250 image to the file the app reads the cropped picture from, making any
        // parent folders it needs first.
        File cropped = new File(Environment.getExternalStorageDirectory(), "crop_image.jpg");
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // Once it has the crop result, the app deletes the cropped file.
        assertFalse(cropped.exists());
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog

        mine.onRefresh(); // the detail now carries the uploaded avatar's URL
        TestServer.idleUntil(() -> sp.getHeaderUrl("").contains("roborder/file/photo/"));
        // Downloads the uploaded avatar. Bytes 1 to 3 of a PNG file are the letters "PNG", which
        // shows the server stored the uploaded bitmap.
        try (InputStream in = new URL(sp.getHeaderUrl("")).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    @Test
    public void mineTabCameraAsksForPermissionThenOpensTheCamera() throws Exception {
        login("13800138001", "abc12345");
        MineFragment mine = tab(R.id.rb_main_mine, MineFragment.class);
        TestServer.idleUntil(() -> !text(mine.getView(), R.id.tv_user_name).isEmpty());
        // the home tab's update check asked for storage; the system asks one set at a time: the user declines it first
        TestServer.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        // Declining the storage request clears it, so the camera request that follows is the last
        // one recorded.
        answerPermissions(false);
        // The camera path needs mounted external storage for the photo file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(mine.getView().findViewById(R.id.iv_header_image));
        ViewGroup sheet = dialogWith(R.id.lLayout_content).findViewById(R.id.lLayout_content);
        tap(sheet.getChildAt(0)); // 拍照
        // Taking a photo first asks for the camera permission.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));
        answerPermissions(true);
        ShadowActivity.IntentForResult next;
        // Skips other started-for-result intents until the image capture; it stops at null if none
        // is found, which the assert then reports.
        do {
            next = shadowOf(main).getNextStartedActivityForResult();
        } while (next != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()));
        assertNotNull(next);
    }

    /** The user answers the screen's last permission request: the system hands the answer to the activity. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Fills one result for each requested permission, all granted or all denied.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // When allowing, also grants in the shadow application, so later permission checks see
            // the grant.
            shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Dispatching under the requestPermissions key delivers the answer to the activity's
        // permission callback, as the framework does.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void mineTabLoggedOutShowsTheLoginPanel() throws Exception {
        MineFragment mine = tab(R.id.rb_main_mine, MineFragment.class);
        View v = mine.getView();
        assertOpens(LoginActivity.class, v.findViewById(R.id.btn_go_login));
        // The first child of the content frame is the logged-out panel, which holds its own help
        // and about rows.
        View panel = ((ViewGroup) v.findViewById(R.id.fl_me_content)).getChildAt(0);
        assertOpens(HelpActivity.class, panel.findViewById(R.id.tv_help_center));
        assertOpens(AboutActivity.class, panel.findViewById(R.id.tv_about));
    }

    @Test
    public void mineTabCameraPhotoIsSavedForTheCropAndThenRemoved() throws Exception {
        login("13800138001", "abc12345");
        MineFragment mine = tab(R.id.rb_main_mine, MineFragment.class);
        TestServer.idleUntil(() -> !text(mine.getView(), R.id.tv_user_name).isEmpty());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pre-granting means the tap goes straight to the camera without a permission prompt.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(mine.getView().findViewById(R.id.iv_header_image));
        tap(((ViewGroup) dialogWith(R.id.lLayout_content).findViewById(R.id.lLayout_content)).getChildAt(0)); // 拍照
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(main).getNextStartedActivityForResult();
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        // The camera is told where to save through EXTRA_OUTPUT.
        Uri photo = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the camera app saves the photo where the Uri points (the provider's root "external" is the storage root)
        File saved = new File(Environment.getExternalStorageDirectory(), photo.getPath().replaceFirst("^/external/?", ""));
        try (OutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop is started on the same Uri the camera saved to.
        assertEquals(photo, crop.getData());
        // Cancelling the crop still deletes the saved photo.
        shadowOf(main).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertFalse(saved.exists());
    }

    @Test
    public void aboutShowsTheVersionAndTheServiceCentrePhone() throws Exception {
        login("13800138001", "abc12345");
        tab(R.id.rb_main_mine, MineFragment.class);
        // About is built only after the mine tab has saved the service phone, which its phone line
        // shows.
        TestServer.idleUntil(() -> !sp.getCenterMobile().isEmpty());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version is matched by pattern, so any three-part number passes.
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_about_version).matches("版本号 V\\d+\\.\\d+\\.\\d+"));
        assertEquals("客服电话：400-826-1688", text(about.getWindow().getDecorView(), R.id.tv_about_phone));
    }
}
