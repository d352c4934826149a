/*
 * Robolectric tests, run against the server in TestServer, of the main screen. They cover one-key
 * join and the messages dot, the home tab's banner, marquee, notices, city title and filter
 * button, its two order lists, and WebCommonActivity. Before each test the statics are reset, the
 * home tab goes back to 0, the guide is skipped and Hangzhou (330100) is saved as the order city.
 * Screens the app starts are read from the application's queue of started activities: drainStarted
 * empties it and started consumes it up to the wanted class, so each check sees only intents from
 * the latest action.
 */
package com.oblanor.salesman.module;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.ShowRadioDotEvent;
import com.oblanor.salesman.eventbus.ShowUnReadEvent;
import com.oblanor.salesman.module.fragment.home.view.ChoiceFragment;
import com.oblanor.salesman.module.fragment.home.view.HomeFragment;
import com.oblanor.salesman.module.fragment.home.view.ParentFragment;
import com.oblanor.salesman.module.fragment.home.view.SearchOrderFragment;
import com.oblanor.salesman.module.home.conditionalfilter.view.RightSideslipLayActivity;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.widget.SystemPictureDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.oblanor.salesman.TestServer.dialogWith;
import static com.oblanor.salesman.TestServer.firstOpen;
import static com.oblanor.salesman.TestServer.hasText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SpManager sp = new SpManager(app);

    @Before
    public void setUp() throws Exception {
        assertNotNull(TestServer.SERVER);
        TestServer.resetStatics();
        HomeFragment.currentTab = 0;
        sp.setIsFirstOpen(false);
        // Every test starts on Hangzhou; tests that need another city overwrite it.
        city("杭州市", "浙江省", "330100");
    }

    private void city(String name, String province, String code) {
        sp.putSelectCity(name);
        sp.putSelectProvince(province);
        sp.putSelectCityCode(code);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ClickFilter and ButterKnife drop taps that come too fast. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    private MainActivity openMain() throws Exception {
        // The main screen comes from TestServer.firstOpen; idling afterwards runs the work it
        // queued on the main thread.
        MainActivity main = firstOpen().get();
        idle();
        return main;
    }

    /** Logs in through the login screen (the device key comes from the main screen's first open). */
    private void login(String mobile, String password) throws Exception {
        openMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clock moves as tap() moves it
        TestServer.login(mobile, password);
        // Emptying the queue keeps screens started during login from answering a later started
        // call.
        drainStarted();
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // isInstance lets a subclass match; the first match in fragment-manager order wins.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
    }

    private static <T extends ParentFragment> T list(HomeFragment home, Class<T> type) {
        return fragment(home.getChildFragmentManager().getFragments(), type);
    }

    private static List<CommonOrderBean> rows(ParentFragment list) {
        // Unchecked cast to the list's adapter; its live data list is returned, so polling sees
        // later pages.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CommonOrderBean, ?>)
                ((android.support.v7.widget.RecyclerView) list.getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** The next started activity of the given class, skipping others. */
    private Intent started(Class<?> type) {
        Intent intent;
        // Consumes intents in the order they were started; skipped ones are gone, and intents with
        // no component, such as an ACTION_VIEW one, never match.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /**
     * Pops started intents until the queue returns null, so only activities started afterwards
     * reach started.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    // ---- main screen ----

    @Test
    public void oneKeyJoinGoesToPayAndTheUnreadNoticeLightsTheMessagesDot() throws Exception {
        login("13800138001", "abc12345");
        // the seed's notices for this user are read first: only the batch add's notice may light the dot
        assertEquals(200, RetrofitClient.getApiService().markAllMessagesRead().blockingFirst().getResultCode());
        // Shenzhen's choice list holds 3 orders, which is what the join adds.
        city("深圳市", "广东省", "440300");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View dot = main.findViewById(R.id.v_message_dot);
        HomeFragment home = home(main);
        TextView join = (TextView) home.getView().findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("一键加入", join.getText().toString());
        ChoiceFragment choice = list(home, ChoiceFragment.class);
        // Waits for both the rows and the sticky unread event, so the hidden dot is checked only
        // after the unread count has arrived.
        TestServer.idleUntil(() -> rows(choice).size() == 3
                && EventBus.getDefault().getStickyEvent(ShowUnReadEvent.class) != null);
        assertEquals(View.GONE, dot.getVisibility());

        tap(join);
        // The dialog reports the 3 orders added; its positive button opens MyOrdersActivity.
        TestServer.idleUntil(() -> dialogWith("成功加入3单") != null);
        tap(dialogWith("成功加入3单").findViewById(R.id.btn_pos));
        started(MyOrdersActivity.class);

        // the batch add left a personal notice: the unread count lights the dot on return
        controller.pause().resume();
        // Pausing and then resuming the controller is the return to the screen.
        TestServer.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        // A sticky ShowRadioDotEvent(false) hides the dot again.
        EventBus.getDefault().postSticky(new ShowRadioDotEvent(false));
        idle();
        assertEquals(View.GONE, dot.getVisibility());

        // nothing new to add: 3126 asks to pay the waiting ones in the same dialog
        tap(join);
        TestServer.idleUntil(() -> dialogWith("3单待付款") != null);
        assertTrue(hasText(dialogWith("3单待付款").getWindow().getDecorView(), "去付款"));
    }

    // ---- home tab ----

    @Test
    public void bannerFromTheServerRoutesItsLinks() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = home(main);
        ViewGroup banner = (ViewGroup) home.getView().findViewById(R.id.banner);
        // The server's banner has 8 items; screens started while opening are dropped afterwards.
        TestServer.idleUntil(() -> banner.getChildCount() == 8);
        drainStarted();

        // Child 1's link switches to the home tab's second page (index 1), and child 2's switches
        // to the member tab.
        tap(banner.getChildAt(1)); // cqm://homeSearch
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());
        tap(banner.getChildAt(2)); // cqm://memberCenter
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_member)).isChecked());

        tap(banner.getChildAt(7)); // a web link, opened with the banner's title
        // The web link starts WebCommonActivity with the address in "web_url" and the banner's
        // title in "title".
        Intent web = started(WebCommonActivity.class);
        assertEquals("https://h5.salesapp.example/salesman/activity/guide.html", web.getStringExtra("web_url"));
        assertEquals("新手指南", web.getStringExtra("title"));

        // While logged out, the voucher link goes straight to login, while the seckill link first
        // shows an alert whose positive button leads there.
        tap(banner.getChildAt(4)); // cqm://voucherCenter while logged out → login
        started(LoginActivity.class);
        tap(banner.getChildAt(5)); // cqm://secKill while logged out → alert → login
        Dialog alert = dialogWith("您还未登录平台");
        assertNotNull(alert);
        tap(alert.findViewById(R.id.btn_pos));
        started(LoginActivity.class);
    }

    @Test
    public void homeShowsTheMarqueeAndTheCurrentNotices() throws Exception {
        MainActivity main = openMain();
        ViewGroup marquee = (ViewGroup) home(main).getView().findViewById(R.id.main_advertisement_view);
        TestServer.idleUntil(() -> marquee.getChildCount() > 0);
        // The first marquee line must begin with a masked number (1, two digits, four asterisks,
        // four digits), followed by the fixed text around the order name.
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().matches("1\\d\\d\\*{4}\\d{4} 抢到了.+借款单"));

        // The current maintenance notice is shown as a dialog.
        TestServer.idleUntil(() -> dialogWith("系统维护通知") != null);
        assertNull(dialogWith("国庆放假通知")); // its time is over
        SystemPictureDialog picture = null;
        // The last shown SystemPictureDialog is the picture notice.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SystemPictureDialog) picture = (SystemPictureDialog) d;
        }
        assertNotNull(picture);
        drainStarted();
        // Tapping the picture opens its web page and dismisses the dialog.
        tap(picture.findViewById(R.id.iv_picture_notice));
        assertEquals("https://h5.salesapp.example/salesman/activity/spring.html",
                started(WebCommonActivity.class).getStringExtra("web_url"));
        assertFalse(picture.isShowing());
    }

    @Test
    public void cityTitleOpensThePickerAndItsResultReloadsTheLists() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = home(main);
        ChoiceFragment choice = list(home, ChoiceFragment.class);
        TestServer.idleUntil(() -> rows(choice).size() == 8);
        drainStarted();

        // The city title starts NewSelectCityActivity with SOURCE 0.
        tap(home.getView().findViewById(R.id.tv_title_left));
        Intent picker = started(NewSelectCityActivity.class);
        assertEquals(0, picker.getIntExtra("SOURCE", -1));
        // The picker's result is fed back with code 2 and the same extras the picker returns.
        shadowOf(main).receiveResult(picker, 2, new Intent()
                .putExtra("cityName", "深圳市").putExtra("province", "广东省").putExtra("CITY_CODE", "440300"));
        idle();

        // The result is saved, shown in the title, and reloads the list to Shenzhen's 3 rows.
        assertEquals("440300", sp.getSelectCityCode());
        assertEquals("深圳市", ((TextView) home.getView().findViewById(R.id.tv_title_left)).getText().toString());
        TestServer.idleUntil(() -> rows(choice).size() == 3);
        for (CommonOrderBean row : rows(choice)) assertEquals("深圳市", row.getWorkCity());
    }

    @Test
    public void filterButtonOpensTheFilterPanel() throws Exception {
        MainActivity main = openMain();
        drainStarted();
        // The filter icon starts RightSideslipLayActivity.
        tap(home(main).getView().findViewById(R.id.iv_filtrate));
        started(RightSideslipLayActivity.class);
    }

    // ---- home order lists ----

    @Test
    public void listsPageByEightAndPullToRefreshStartsAgain() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = home(main);
        ChoiceFragment choice = list(home, ChoiceFragment.class);
        // Pages hold 8 rows; loading more adds the last 2 for 10, all with pay type 2.
        TestServer.idleUntil(() -> rows(choice).size() == 8);
        choice.onLoadMoreRequested();
        TestServer.idleUntil(() -> rows(choice).size() == 10);
        for (CommonOrderBean row : rows(choice)) assertEquals(2, row.getOrderPayType());

        // The search tab's list holds the 3 orders with pay type 5.
        SearchOrderFragment search = list(home, SearchOrderFragment.class);
        TestServer.idleUntil(() -> rows(search).size() == 3);
        for (CommonOrderBean row : rows(search)) assertEquals(5, row.getOrderPayType());

        // pull to refresh starts again from page 1 and reloads the banner
        ViewGroup banner = (ViewGroup) home.getView().findViewById(R.id.banner);
        TestServer.idleUntil(() -> banner.getChildCount() == 8);
        // Emptying the banner first shows that the refresh refills it with 8 items.
        banner.removeAllViews();
        choice.onRefresh();
        TestServer.idleUntil(() -> banner.getChildCount() == 8);
    }

    @Test
    public void emptyAndOfflineViews() throws Exception {
        ChoiceFragment choice = list(home(openMain()), ChoiceFragment.class);
        TestServer.idleUntil(() -> rows(choice).size() == 8);
        // The city changes only after the first load, and onRefresh picks the new one up.
        city("北京市", "北京市", "110100"); // no orders there
        choice.onRefresh();
        // The empty page replaces the 8 rows, and the adapter's empty view reads "暂无订单".
        TestServer.idleUntil(() -> rows(choice).isEmpty()); // the app took the empty page
        View empty = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                choice.getView().findViewById(R.id.recycler_view)).getAdapter()).getEmptyView();
        assertTrue(hasText(empty, "暂无订单"));

        // With no active network the app is offline; a fresh main screen then shows the no-network
        // text as the list's empty view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChoiceFragment offline = list(home(openMain()), ChoiceFragment.class);
        View noNet = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                offline.getView().findViewById(R.id.recycler_view)).getAdapter()).getEmptyView();
        assertTrue(hasText(noNet, app.getString(R.string.view_stub_no_network_txt)));
    }

    @Test
    public void tappingAnOrderAsksToLogInOrOpensItsDetails() throws Exception {
        ChoiceFragment anonymous = list(home(openMain()), ChoiceFragment.class);
        TestServer.idleUntil(() -> rows(anonymous).size() == 8);
        android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView)
                anonymous.getView().findViewById(R.id.recycler_view);
        drainStarted();
        // A tap on a row while logged out asks to log in; the dialog's positive button opens
        // LoginActivity.
        tap(recycler.getChildAt(0).findViewById(R.id.rl_home_item));
        tap(dialogWith("您还未登录平台").findViewById(R.id.btn_pos));
        started(LoginActivity.class);

        login("13900139002", "test1234");
        // After login a fresh main screen is opened, and tapping its first row passes that row's
        // borrow order id as "id".
        ChoiceFragment choice = list(home(openMain()), ChoiceFragment.class);
        TestServer.idleUntil(() -> rows(choice).size() == 8);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                choice.getView().findViewById(R.id.recycler_view);
        drainStarted();
        tap(list.getChildAt(0).findViewById(R.id.rl_home_item));
        assertEquals(rows(choice).get(0).getBorrowOrderId(), started(HomeOrderDetailsActivity.class).getIntExtra("id", -1));
    }

    // ---- web page ----

    public static class TabRecorder {
        /**
         * Stays null until an event arrives, so a missing event fails the comparison in the test.
         */
        Integer tab;

        /**
         * EventBus delivers on the posting thread by default, so the index is recorded before post
         * returns and unregistering right after is enough.
         */
        @Subscribe
        public void onEvent(MainPageTabEvent event) {
            tab = event.getToTabIndex();
        }
    }

    @Test
    public void webPageLoadsItsUrlAndFollowsCqmLinks() {
        String url = "https://h5.salesapp.example/salesman/activity/guide.html";
        WebCommonActivity web = Robolectric.buildActivity(WebCommonActivity.class, new Intent(app, WebCommonActivity.class)
                .putExtra("web_url", url).putExtra("title", "新手指南")).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The activity loads its web_url on creation.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // An ordinary link is loaded in the same WebView.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.salesapp.example/next.html");
        assertEquals("https://h5.salesapp.example/next.html", shadowOf(view).getLastLoadedUrl());
        // A tel: link starts an ACTION_VIEW activity instead.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        TabRecorder tabs = new TabRecorder();
        EventBus.getDefault().register(tabs);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "cqm://memberCenter");
        EventBus.getDefault().unregister(tabs);
        assertEquals(Integer.valueOf(1), tabs.tab);
        started(MainActivity.class);
        assertTrue(web.isFinishing());
    }
}
