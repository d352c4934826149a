/*
 * Robolectric tests drive the profile screens against the server held in TestServer.SERVER:
 * identity verification, the coupon list and coupon picker, help list and detail, and points
 * sign-in and exchange. They check both what the screen shows and the server's State records. Each
 * test logs in with openAndLogin, builds its activity with setup(), and waits with idleUntil for
 * the asynchronous responses before asserting. Tests that change points or verification state use
 * a fresh account from newUser, while the coupon and help tests read a fixed seeded account. reset
 * runs before every test and clears static app state.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.adapter.CouponAdapter;
import com.oblanor.salesman.adapter.HelpAdapter;
import com.oblanor.salesman.adapter.IntegralAdapter;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.certification.certificationsuccess.SuccessActivity;
import com.oblanor.salesman.module.me.coupon.total.MyCouponActivity;
import com.oblanor.salesman.module.me.coupon.usable.UseAbleActivity;
import com.oblanor.salesman.module.me.help.HelpActivity;
import com.oblanor.salesman.module.me.help.detail.HelpDetailActivity;
import com.oblanor.salesman.module.me.integral.IntegralActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.State;

import static com.oblanor.salesman.TestServer.nextStarted;
import static com.oblanor.salesman.TestServer.openAndLogin;
import static com.oblanor.salesman.TestServer.text;
import static com.oblanor.salesman.TestServer.SERVER;
import static com.oblanor.salesman.TestServer.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Counts the accounts made by newUser. It is static and reset() does not clear it, so each
     * call within the class gets a new id and mobile.
     */
    private static int users;
    private final SpManager sp = new SpManager(RuntimeEnvironment.getApplication());

    @Before
    public void reset() throws Exception {
        // Reading the static field initialises TestServer before any screen is built or any
        // request is sent.
        assertNotNull(SERVER);
        TestServer.resetStatics();
    }

    /** A new account on the server (its own points and verification state). */
    private static State.User newUser(int score) {
        // The pre-increment makes the first call use users = 1, giving id 30001 and mobile
        // "177110" + 10001 = "17711010001"; the second gives 30002 and "17711010002". The lambda
        // sets the starting points balance on the new account.
        return TestServer.newUser(30000 + ++users, "177110" + (10000 + users), u -> u.score = score);
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lays the list out and taps its item at the adapter position. */
    private static void tapItem(RecyclerView list, int position) {
        // RecyclerView binds no view holders until a measure and layout pass, so without this
        // findViewHolderForAdapterPosition would return null and the click would throw. The fixed
        // 1080 by 4000 size is tall enough to lay out the first rows the tests tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Clicking the bound item view fires the adapter's item click handling, just as a real tap
        // would.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void verificationIsSubmittedAndShownUnderReview() throws Exception {
        State.User user = newUser(0);
        openAndLogin(user.mobile, user.password);
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The picture-code image is fetched asynchronously. Once its drawable is set, the server
        // has issued the code that lastPictureCode returns below.
        idleUntil(() -> ((ImageView) form.findViewById(R.id.iv_pic_code)).getDrawable() != null);
        // Commit stays disabled until the fields are filled; the assert after the four setText
        // calls checks that it then becomes enabled.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        setText(form, R.id.aet_real_name, "张三");
        setText(form, R.id.aet_id_card, "110101199003071234");
        setText(form, R.id.aet_company_name, "某某科技");
        // Copying the issued code lets the submit pass the picture-code check; the wrong-code test
        // below enters a different value.
        setText(form, R.id.aet_in_code, SERVER.lastPictureCode());
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
        form.findViewById(R.id.btn_commit).performClick();

        // A one-element array lets the lambda keep the intent it finds, because locals captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // Polls until the form has started SuccessActivity. The intent is kept for the TYPE extra
        // check and for building the result screen.
        idleUntil(() -> (next[0] = nextStarted(form, SuccessActivity.class)) != null);
        // After submission the server records 3 for this user; the approval below changes it to 1.
        assertEquals(3, user.nameIdVerified);
        assertEquals("张三", user.realName);
        assertEquals("110101199003071234", user.idNumber);
        assertEquals("某某科技", user.companyName);
        assertEquals("REAL_NAME_VERIFY", next[0].getStringExtra("TYPE"));
        SuccessActivity result = Robolectric.buildActivity(SuccessActivity.class, next[0]).setup().get();
        assertTrue(text(result.getWindow().getDecorView(), R.id.tv_wait_check).contains("审核中"));
        assertEquals("张三", text(result.getWindow().getDecorView(), R.id.tv_real_name));
        // The result screen must not show the ID number exactly as it was entered.
        assertNotEquals("110101199003071234", text(result.getWindow().getDecorView(), R.id.tv_id_card));
        // The accept-order city row stays hidden on this result screen for a real-name
        // verification.
        assertEquals(View.GONE, result.findViewById(R.id.rl_accept_order_city).getVisibility());

        // Deciding on the server changes the same user object the test holds, so the assert can
        // follow without idling.
        SERVER.decideVerification(user.mobile, true);
        assertEquals(1, user.nameIdVerified);
    }

    @Test
    public void couponTabsShowTheCountsAndACouponOpensTopUp() throws Exception {
        // This seeded account's coupon counts, as the asserts show, are 9 unused, 2 used and 1
        // expired.
        openAndLogin("13800138001", "abc12345");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        TabLayout tabs = coupons.findViewById(R.id.tl_tab_layout);
        // Waits until the first tab title is no longer the zero-count text. Asserting earlier
        // could read the title before the counts arrive; String.valueOf also guards against a null
        // title.
        idleUntil(() -> !"未使用(0)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("未使用(9)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(2)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText().toString());

        RecyclerView notUsed = coupons.findViewById(R.id.rv_recycler_view);
        // Nine coupons are unused, but the first page holds eight; the ninth arrives only through
        // load-more, as couponsPageByEightAndCanBeDeclined checks.
        idleUntil(() -> ((CouponAdapter) notUsed.getAdapter()).getData().size() == 8);
        tapItem(notUsed, 0);
        // Tapping an unused coupon starts TopUpActivity with the coupon as the Serializable extra
        // "coupon". Comparing ids confirms it is the tapped row, not just any coupon.
        Intent topUp = nextStarted(coupons, TopUpActivity.class);
        UserCouponBean.DataBean coupon = (UserCouponBean.DataBean) topUp.getSerializableExtra("coupon");
        assertEquals(((CouponAdapter) notUsed.getAdapter()).getData().get(0).getId(), coupon.getId());
    }

    @Test
    public void choosingACouponReturnsIt() throws Exception {
        openAndLogin("13800138001", "abc12345");
        UseAbleActivity pick = Robolectric.buildActivity(UseAbleActivity.class).setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_recycler_view);
        // The picker lists all nine usable coupons at once, unlike the first page of eight in
        // MyCouponActivity.
        idleUntil(() -> list.getAdapter().getItemCount() == 9);
        tapItem(list, 0);

        // Choosing finishes the picker and hands the coupon back in the result intent, so the
        // caller gets it through its activity result.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        UserCouponBean.DataBean coupon = (UserCouponBean.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("coupon");
        assertEquals(0, coupon.getIsUsed());
        assertEquals(0, coupon.getIsExpired());
        assertEquals("充值9折券", coupon.getCouponName());
    }

    @Test
    public void helpListOpensAQuestionsDetail() throws Exception {
        openAndLogin("13800138001", "abc12345");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_recycler_view);
        // the header "常见问题" and the first page of 10
        idleUntil(() -> list.getAdapter().getItemCount() >= 11);
        // Position 0 is the header row, so position 2 is the second question; the detail screen
        // must show that question's title.
        tapItem(list, 2);

        Intent next = nextStarted(help, HelpDetailActivity.class);
        assertNotNull(next);
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, next).setup().get();
        assertEquals("为什么要实名认证？", text(detail.getWindow().getDecorView(), R.id.tv_help_detail_title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_help_detail_answer).contains("实名认证"));
    }

    @Test
    public void signInThenExchangeMovesPointsToCoins() throws Exception {
        State.User user = newUser(1000);
        openAndLogin(user.mobile, user.password);
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = points.getWindow().getDecorView();
        // The new account starts with 1000 points, and opening this screen signs in for 10 more,
        // so the balance reads 1000 + 10 = 1010.
        idleUntil(() -> "1010".equals(text(root, R.id.tv_current_integral)));
        // The sign-in reward dialog is the latest dialog shown.
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        assertEquals("+10积分", text(sign.getWindow().getDecorView(), R.id.tv_sign_score));
        assertTrue(text(root, R.id.tv_convert_ratio).contains("100积分=1金币"));

        setText(points, R.id.aet_convert_gold, "5");
        // At 100 points per coin, typing 5 shows 5 × 100 = 500 points needed before any request is
        // sent.
        assertEquals("500积分", text(root, R.id.tv_need_integral));
        root.findViewById(R.id.btn_convert_now).performClick();

        // After the exchange the balance is 1010 − 500 = 510.
        idleUntil(() -> "510".equals(text(root, R.id.tv_current_integral)));
        assertEquals(510, user.score);
        assertEquals(5.0, user.coins, 0.001);
        // The server keeps a bill for this user with the five coins. The check also requires
        // isSigned to be 1 on that bill.
        assertTrue(SERVER.state.bills.stream().anyMatch(b -> b.userId == user.userId && b.amount == 5.0 && b.isSigned == 1));
        idleUntil(() -> "使用: 500".equals(text(root, R.id.tv_used_integral)));
        // Earned points stay at 10, the sign-in reward alone; the exchange shows only under used
        // points.
        assertEquals("10", text(root, R.id.tv_get_integral));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePointsFlowLoadsEightAPageThenEnds() throws Exception {
        State.User user = newUser(1000);
        openAndLogin(user.mobile, user.password);
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = points.getWindow().getDecorView();
        idleUntil(() -> "1010".equals(text(root, R.id.tv_current_integral)));
        for (int i = 1; i <= 8; i++) { // the sign-in and eight exchanges: nine records
            // On pass i the expected balance is 1010 − 100 × i, for example 910 after the first
            // pass and 210 after the eighth.
            String left = String.valueOf(1010 - 100 * i);
            setText(points, R.id.aet_convert_gold, "1");
            root.findViewById(R.id.btn_convert_now).performClick();
            // Waiting for each new balance before the next tap keeps the exchanges from
            // overlapping.
            idleUntil(() -> left.equals(text(root, R.id.tv_current_integral)));
        }
        // Eight exchanges of 100 points each make 800 used.
        idleUntil(() -> "使用: 800".equals(text(root, R.id.tv_used_integral)));
        RecyclerView list = points.findViewById(R.id.rv_recycler_view);
        IntegralAdapter adapter = (IntegralAdapter) list.getAdapter();
        // The server holds nine records, but the first page shows eight.
        assertEquals(8, adapter.getData().size());
        scrollToEnd(list);
        // The next page brings the ninth record, which is the earlier sign-in entry.
        idleUntil(() -> adapter.getData().size() == 9);
        assertEquals("每日签到", adapter.getData().get(8).getRemark());
        // Once the last page is loaded, the load-more row shows its end text.
        idleUntil(() -> TestServer.hasText(list, "没有更多数据"));
    }

    /** Scrolls to the end so the load-more row shows, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aWrongPictureCodeIsRefusedAndTheFormStaysOpen() throws Exception {
        State.User user = newUser(0);
        openAndLogin(user.mobile, user.password);
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        idleUntil(() -> ((ImageView) form.findViewById(R.id.iv_pic_code)).getDrawable() != null);
        setText(form, R.id.aet_real_name, "李四");
        setText(form, R.id.aet_id_card, "11010119900307123X");
        // Picks a value that always differs from the issued code: "1111" if the code is "0000",
        // otherwise "0000".
        setText(form, R.id.aet_in_code, "0000".equals(SERVER.lastPictureCode()) ? "1111" : "0000");
        form.findViewById(R.id.btn_commit).performClick();

        // The server refuses the submission, and its message is shown as a toast.
        idleUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Commit is enabled again after the refusal so the user can retry on the same open form.
        idleUntil(() -> form.findViewById(R.id.btn_commit).isEnabled());
        // The user's verification state stays at 0, and no success screen is started.
        assertEquals(0, user.nameIdVerified);
        assertNull(nextStarted(form, SuccessActivity.class));
    }

    @Test
    public void couponsPageByEightAndCanBeDeclined() throws Exception {
        openAndLogin("13800138001", "abc12345");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView notUsed = coupons.findViewById(R.id.rv_recycler_view);
        // The first page holds eight of the nine unused coupons; scrolling loads the ninth.
        idleUntil(() -> ((CouponAdapter) notUsed.getAdapter()).getData().size() == 8);
        scrollToEnd(notUsed);
        idleUntil(() -> ((CouponAdapter) notUsed.getAdapter()).getData().size() == 9);
        // Waiting until loading ends means no request is still in flight when the next activity is
        // built.
        idleUntil(() -> !((CouponAdapter) notUsed.getAdapter()).isLoading());

        UseAbleActivity pick = Robolectric.buildActivity(UseAbleActivity.class).setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 9);
        // Declining finishes the picker with result code 100. The result carries the count of
        // listed coupons, 9, under the key exactly as written.
        pick.findViewById(R.id.tv_not_use_coupon).performClick();
        assertEquals(100, shadowOf(pick).getResultCode());
        assertEquals(9, shadowOf(pick).getResultIntent().getIntExtra("comboSize ", -1));
    }

    @Test
    public void signInIsOnceADayAndAnExchangeNeedsThePoints() throws Exception {
        State.User user = newUser(100);
        openAndLogin(user.mobile, user.password);
        // The first opening signs in: 100 + 10 = 110.
        View first = Robolectric.buildActivity(IntegralActivity.class).setup().get().getWindow().getDecorView();
        idleUntil(() -> "110".equals(text(first, R.id.tv_current_integral)));
        // Counts the dialogs shown so far, including the sign-in dialog from the first opening.
        int dialogs = ShadowDialog.getShownDialogs().size();

        IntegralActivity again = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = again.getWindow().getDecorView();
        idleUntil(() -> "110".equals(text(root, R.id.tv_current_integral)));
        // A second opening on the same day shows no new dialog, and the balance is still 110.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        setText(again, R.id.aet_convert_gold, "5");
        root.findViewById(R.id.btn_convert_now).performClick();
        // Five coins need 500 points, but the balance is 110. The refusal toast is checked right
        // after the click without idling, and the server's points and coins stay unchanged.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(110, user.score);
        assertEquals(0.0, user.coins, 0.001);
    }

    @Test
    public void helpLoadsTheSecondPageThenEnds() throws Exception {
        openAndLogin("13800138001", "abc12345");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_recycler_view);
        HelpAdapter adapter = (HelpAdapter) list.getAdapter();
        // The first help page has 10 questions; scrolling to the end loads a second page of 2, for
        // 12 in all. isLoading is false afterwards.
        idleUntil(() -> adapter.getData().size() == 10);
        scrollToEnd(list);
        idleUntil(() -> adapter.getData().size() == 12);
        assertFalse(adapter.isLoading());
        assertEquals("忘记密码怎么办？", adapter.getData().get(11).getTitle());
    }
}
