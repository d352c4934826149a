/*
 * Robolectric tests, run against the server set up in TestServer, of the order filter panel, both
 * city pickers and the sale list. Helpers save an order city through SpManager, create server
 * accounts, log in, and tap only after moving the main looper clock forward. They also lay lists
 * out so every row becomes a child view that can be searched by its text. Picker results are read
 * from the finishing activity and, in the sale-list test, handed back to the screen that asked for
 * them. Before each test the statics are reset, the home tab goes back to 0 and the first-open
 * guide is turned off.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.module.fragment.home.view.ChoiceFragment;
import com.oblanor.salesman.module.fragment.home.view.HomeFragment;
import com.oblanor.salesman.module.home.conditionalfilter.bean.AttrList;
import com.oblanor.salesman.module.home.conditionalfilter.presenter.FilterStore;
import com.oblanor.salesman.module.home.conditionalfilter.view.RightSideslipLayActivity;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.home.sale.SaleActivity;
import com.oblanor.salesman.module.home.selectcity.CitySelecterActivity;
import com.oblanor.salesman.module.main.MainActivity;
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

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.State;

import static com.oblanor.salesman.TestServer.firstOpen;
import static com.oblanor.salesman.TestServer.SERVER;
import static com.oblanor.salesman.TestServer.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitiesJobsTest {

    /**
     * Counts the accounts made by newUser; it is incremented before use, so each call gets a new
     * id and mobile number.
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SpManager sp = new SpManager(app);

    @Before
    public void setUp() throws Exception {
        assertNotNull(SERVER);
        TestServer.resetStatics();
        // The current home tab is static and would otherwise carry over from an earlier test.
        HomeFragment.currentTab = 0;
        // With first open off, MainActivity stays on the main screen instead of redirecting to the
        // guide.
        sp.setIsFirstOpen(false);
    }

    // ---- helpers ----

    private void city(String name, String province, String code) {
        sp.putSelectCity(name);
        sp.putSelectProvince(province);
        sp.putSelectCityCode(code);
    }

    /** No saved city and no location (the main screen saved defaults of both at login). */
    private void noChoice() {
        city("", "", "");
        sp.putLocationCity("");
        sp.putLocationProvince("");
    }

    /** A new account on the server, contract (signed) or not. */
    private static State.User newUser(boolean contract) {
        // Worked example: the first call sets users to 1, so the id is 40001 and the mobile is
        // "176130" followed by 10001; the contract flag is stored as 1 or 0.
        return TestServer.newUser(40000 + ++users, "176130" + (10000 + users), u -> u.isContractedUser = contract ? 1 : 0);
    }

    /** Registers the device (main screen's first open) and logs in through the login screen. */
    private void login(State.User user) throws Exception {
        firstOpen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clock moves as tap() moves it
        TestServer.login(user.mobile, user.password);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ClickFilter and ButterKnife drop taps that come too fast. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener is attached, so the assertion also
        // fails when the view has no handler.
        assertTrue(view.performClick());
        // Runs the main-thread work the click queued before the caller checks the result.
        idle();
    }

    /** Lays a view out tall enough to hold every row. */
    private static void layout(View v) {
        // A ListView or ExpandableListView creates child views only for rows that fit, so a height
        // of 30000 pixels makes every row a child that getChildAt can reach; 1080 is just a fixed
        // width.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 30000);
    }

    /** Taps the grid cell showing that text. */
    private static void tapCell(GridView grid, String text) {
        // Only cells that already exist as child views are searched.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (hasText(grid.getChildAt(i), text)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The click goes through the grid's item-click listener, with the child index as
                // both position and id, after the same one-second clock step that tap uses.
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Fails with the missing text named rather than tapping nothing.
        throw new AssertionError("no cell " + text);
    }

    private static boolean hasText(View view, String text) {
        // Depth-first over the view tree; a TextView matches only when its whole text equals the
        // given text, so "杭州" would not match a cell showing "杭州市".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The grid (of that id) inside the list row that has this title or cell text. */
    private static GridView gridWith(ViewGroup list, int gridId, String text) {
        // Laying the list out first turns its rows into children. The first row that holds a grid
        // with that id and also shows the text anywhere is returned.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            GridView grid = (GridView) row.findViewById(gridId);
            if (grid != null && hasText(row, text)) return grid;
        }
        throw new AssertionError("no row with " + text);
    }

    private static NewSelectCityActivity picker(int source) {
        // SOURCE picks the entry point: the tests use 0 for the home screen's picker and 1 for the
        // seckill and sale entries, which allow only one city.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSelectCityActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("SOURCE", source);
        intent.putExtras(extras);
        return Robolectric.buildActivity(NewSelectCityActivity.class, intent).setup().get();
    }

    /** Waits until the province list and the hot cities are in. */
    private static ExpandableListView loaded(NewSelectCityActivity picker) throws Exception {
        ExpandableListView provinces = (ExpandableListView) picker.findViewById(R.id.ex_list_view);
        GridView hot = (GridView) picker.findViewById(R.id.gv_hot_city);
        // The province tree and the hot-city grid fill separately, so the wait lasts until both
        // adapters have items.
        idleUntil(() -> provinces.getExpandableListAdapter().getGroupCount() > 0 && hot.getAdapter().getCount() > 0);
        return provinces;
    }

    /** Taps a city in its province's grid (the province is opened first). */
    private static void pickInList(ExpandableListView provinces, String province, String city) {
        for (int g = 0; g < provinces.getExpandableListAdapter().getGroupCount(); g++) {
            // Groups hold CityListBean.RegionsBean. Every group with that province name is
            // expanded and none is collapsed, so groups opened earlier stay open.
            if (province.equals(((com.oblanor.salesman.respbean.CityListBean.RegionsBean)
                    provinces.getExpandableListAdapter().getGroup(g)).getProvince())) {
                provinces.expandGroup(g);
            }
        }
        // The province's grid is found by the city text, then the cell with that text is tapped.
        tapCell(gridWith(provinces, R.id.gv_province_cities, city), city);
    }

    private static Intent confirm(NewSelectCityActivity picker) {
        // The title's right-hand button is the confirm action.
        tap(picker.findViewById(R.id.tv_title_right));
        assertTrue(picker.isFinishing());
        // 2 is also the code the other tests hand back to the home screen and the sale screen.
        assertEquals(2, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static List<CommonOrderBean> rows(RecyclerView list) {
        // Unchecked cast. The adapter's own data list is returned, so callers that poll it see
        // later loads.
        return ((BaseQuickAdapter<CommonOrderBean, ?>) list.getAdapter()).getData();
    }

    private static ChoiceFragment choiceList(MainActivity main) {
        // ChoiceFragment is a child of HomeFragment, so the activity's fragments are searched
        // first and then each HomeFragment's child fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof ChoiceFragment) return (ChoiceFragment) c;
                }
            }
        }
        throw new AssertionError("no ChoiceFragment");
    }

    // ---- filter panel ----

    @Test
    public void filterOkSavesTheChoiceAndTheHomeListReloadsWithItAndResetRestores() throws Exception {
        // Hangzhou is saved before launch; its first page holds 8 rows.
        city("杭州市", "浙江省", "330100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) choiceList(main).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> rows(home).size() == 8);

        // The panel is built directly, not started by MainActivity; the home list still reloads
        // after OK, as the wait below checks.
        RightSideslipLayActivity panel = Robolectric.buildActivity(RightSideslipLayActivity.class).setup().get();
        ListView options = (ListView) panel.findViewById(R.id.selsectFrameLV);
        // Picks the "做生意" value in the row titled "用户职业".
        tapCell(gridWith(options, R.id.gv_filter_values, "用户职业"), "做生意");
        tap(panel.findViewById(R.id.fram_ok_btn));
        assertTrue(panel.isFinishing());
        // After OK the stored request filter carries job 2, the stored panel state has a checked
        // value, and the right title reads "已筛选".
        assertTrue(FilterStore.getRequestFilterData(sp, 0).contains("\"job\":2"));
        assertTrue(FilterStore.getFilterData(sp, 0).contains("\"isCheck\":true"));
        assertEquals("已筛选", sp.getRightTitle("CHOICE_RIGHT_TITLE", ""));
        // With the job filter, Hangzhou's list shrinks from 8 rows to 3, each with job 2.
        idleUntil(() -> rows(home).size() == 3);
        for (CommonOrderBean row : rows(home)) {
            assertEquals(2, row.getJob());
        }

        // the panel opens on the saved choice
        RightSideslipLayActivity again = Robolectric.buildActivity(RightSideslipLayActivity.class).setup().get();
        // A new panel rebuilds its rows from the saved state.
        ListView saved = (ListView) again.findViewById(R.id.selsectFrameLV);
        // Item 2 of the adapter is the job row, and value 1 in it is the cell tapped above, now
        // checked.
        assertTrue(((AttrList.Attr) saved.getAdapter().getItem(2)).getVals().get(1).isCheck());

        // reset, once confirmed, brings back the defaults and the full list
        tap(again.findViewById(R.id.fram_reset_btn));
        // Reset asks for confirmation in a dialog before anything changes.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.txt_msg)).getText().toString().contains("确认重置"));
        tap(ask.findViewById(R.id.btn_pos));
        assertTrue(again.isFinishing());
        // After the confirmed reset the stored job is -1000, nothing is checked, the title is back
        // to "筛选" and all 8 rows return.
        assertTrue(FilterStore.getRequestFilterData(sp, 0).contains("\"job\":-1000"));
        assertFalse(FilterStore.getFilterData(sp, 0).contains("\"isCheck\":true"));
        assertEquals("筛选", sp.getRightTitle("CHOICE_RIGHT_TITLE", ""));
        idleUntil(() -> rows(home).size() == 8);
    }

    @Test
    public void filterRangesAreChecked() throws Exception {
        RightSideslipLayActivity panel = Robolectric.buildActivity(RightSideslipLayActivity.class).setup().get();
        ListView options = (ListView) panel.findViewById(R.id.selsectFrameLV);
        // Laid out so the price row (child 0) and the loan row (child 1) both exist as children.
        layout(options);
        View loanRow = options.getChildAt(1);
        ((EditText) loanRow.findViewById(R.id.et_filter_left)).setText("100");
        ((EditText) loanRow.findViewById(R.id.et_filter_right)).setText("20000");
        tap(panel.findViewById(R.id.fram_ok_btn));
        // 100 is below the 500 lower bound named in the toast, so OK is refused and the panel
        // stays open.
        assertEquals("请输入金额500-500000元", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());

        ((EditText) loanRow.findViewById(R.id.et_filter_left)).setText("1000");
        ((EditText) loanRow.findViewById(R.id.et_filter_right)).setText("99999999999"); // too long for a number
        // Clears the last toast so the next assertion cannot pass on the one shown above.
        ShadowToast.reset();
        tap(panel.findViewById(R.id.fram_ok_btn));
        assertEquals("请输入金额500-500000元", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());

        ((EditText) loanRow.findViewById(R.id.et_filter_right)).setText("20000");
        // The loan range is valid again; now the price range is reversed, with 50 above 30.
        View priceRow = options.getChildAt(0);
        ((EditText) priceRow.findViewById(R.id.et_filter_left)).setText("50");
        ((EditText) priceRow.findViewById(R.id.et_filter_right)).setText("30");
        tap(panel.findViewById(R.id.fram_ok_btn));
        assertEquals("订单金额需大于0或金额区间不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) priceRow.findViewById(R.id.et_filter_left)).setText("");
        // An empty price minimum is accepted: the saved request holds minPrice 1 and maxPrice 30
        // next to the loan range of 1000 to 20000.
        tap(panel.findViewById(R.id.fram_ok_btn));
        assertTrue(panel.isFinishing());
        String saved = FilterStore.getRequestFilterData(sp, 0);
        assertTrue(saved, saved.contains("\"minAmount\":1000") && saved.contains("\"maxAmount\":20000")
                && saved.contains("\"minPrice\":1") && saved.contains("\"maxPrice\":30"));
        // The loan row's left text is also stored as typed.
        assertEquals("1000", sp.getLeftEditTextData("CHOICE_FILTER_LEFT_TEXT", ""));
    }

    // ---- order-city picker ----

    @Test
    public void pickerReturnsTheChosenCityAndCodeAndAsksForOne() throws Exception {
        // A user without a contract may pick only one city.
        login(newUser(false));
        noChoice();
        NewSelectCityActivity picker = picker(0);
        ExpandableListView provinces = loaded(picker);
        // Confirming with no city chosen shows a toast and leaves the picker open.
        tap(picker.findViewById(R.id.tv_title_right));
        assertEquals("请选择订单城市，最多选择一个省份", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // hot cities rank the cities with the most open orders: 杭州 first
        GridView hot = (GridView) picker.findViewById(R.id.gv_hot_city);
        layout(provinces);
        assertTrue(hasText(hot.getChildAt(0), "杭州市"));
        // Shenzhen is tapped in the hot grid, then Ningbo in Zhejiang's grid; only Ningbo, its
        // province and its code 330200 come back.
        tapCell(hot, "深圳市");
        // one city only: a second pick replaces the first
        pickInList(provinces, "浙江省", "宁波市");
        Intent result = confirm(picker);
        assertEquals("宁波市", result.getStringExtra("cityName"));
        assertEquals("浙江省", result.getStringExtra("province"));
        assertEquals("330200", result.getStringExtra("CITY_CODE"));
    }

    @Test
    public void contractUserPicksSeveralCitiesOfOneProvinceAndTheTreeIsCached() throws Exception {
        // A contract user may pick several cities, all within one province.
        login(newUser(true));
        NewSelectCityActivity picker = picker(0);
        ExpandableListView provinces = loaded(picker);
        pickInList(provinces, "江苏省", "南京市");
        // another province's city drops the first province
        pickInList(provinces, "浙江省", "杭州市");
        pickInList(provinces, "浙江省", "温州市");
        // Names and codes are joined with ":" in the order picked: 杭州市 then 温州市, and 330100 then
        // 330300.
        Intent result = confirm(picker);
        assertEquals("杭州市:温州市", result.getStringExtra("cityName"));
        assertEquals("浙江省", result.getStringExtra("province"));
        assertEquals("330100:330300", result.getStringExtra("CITY_CODE"));

        // the marked tree is kept per user and comes back checked
        idleUntil(() -> !com.oblanor.salesman.utils.FileCache.getFile2List("cityFile" + sp.getUserId("")).isEmpty());
        picker = picker(0);
        provinces = loaded(picker);
        // Only group 2 is expanded and it holds 温州市, so it is Zhejiang. Its cells run 杭州市, 宁波市,
        // 温州市, as in the next test's result, so cells 0 and 2 are the two picked and cell 1 is
        // not.
        provinces.expandGroup(2);
        GridView zj = gridWith(provinces, R.id.gv_province_cities, "温州市");
        assertTrue(((CheckBox) zj.getChildAt(0).findViewById(R.id.cb_item_city)).isChecked());
        assertTrue(((CheckBox) zj.getChildAt(2).findViewById(R.id.cb_item_city)).isChecked());
        assertFalse(((CheckBox) zj.getChildAt(1).findViewById(R.id.cb_item_city)).isChecked());
    }

    @Test
    public void contractUserChecksTheWholeLocationProvince() throws Exception {
        login(newUser(true));
        // The saved choice is Nanjing in Jiangsu, while the location is Wenzhou in Zhejiang.
        city("南京市", "江苏省", "320100");
        sp.putLocationCity("温州市");
        sp.putLocationProvince("浙江省");
        NewSelectCityActivity picker = picker(0);
        ExpandableListView provinces = loaded(picker);
        layout(provinces);
        // Only the first row that shows "浙江省" and holds the province checkbox is tapped.
        for (int i = 0; i < provinces.getChildCount(); i++) {
            View row = provinces.getChildAt(i);
            if (hasText(row, "浙江省") && row.findViewById(R.id.cb_province) != null) {
                tap(row.findViewById(R.id.cb_province));
                break;
            }
        }
        Intent result = confirm(picker);
        // Checking the province picks all seven of its cities in list order, and the earlier
        // Nanjing choice is not kept.
        assertEquals("杭州市:宁波市:温州市:嘉兴市:湖州市:绍兴市:金华市", result.getStringExtra("cityName"));
    }

    @Test
    public void seckillAndSaleEntriesAllowOneCityEvenForContractUsers() throws Exception {
        login(newUser(true));
        noChoice();
        // Source 1 is the seckill and sale entry.
        NewSelectCityActivity picker = picker(1);
        ExpandableListView provinces = loaded(picker);
        pickInList(provinces, "浙江省", "杭州市");
        pickInList(provinces, "浙江省", "温州市");
        // Two cities at source 1 are refused with a toast even for a contract user, and the picker
        // stays open.
        tap(picker.findViewById(R.id.tv_title_right));
        assertEquals("在秒杀状态下，您当前只能选择一个城市", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void searchFindsACityByPinyinInitialsOrName() throws Exception {
        login(newUser(false));
        NewSelectCityActivity picker = picker(0);
        loaded(picker);
        EditText search = (EditText) picker.findViewById(R.id.filter_edit);
        RecyclerView found = (RecyclerView) picker.findViewById(R.id.rv_city_list);
        // Filtering happens inside setText: the hits are checked without running the looper.
        search.setText("jiax");
        assertEquals(View.VISIBLE, found.getVisibility());
        // The later checks reuse this reference, so they rely on the adapter refilling the same
        // list for each new text.
        List<?> hits = ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData();
        assertEquals(1, hits.size());
        // The initials "sz" match two cities, and the character "州" matches six by name.
        search.setText("sz");
        assertEquals(2, hits.size()); // 苏州市, 深圳市
        search.setText("州");
        assertEquals(6, hits.size());
        search.setText("jiaxing");
        layout(found);
        // Tapping the single hit for "jiaxing" chooses it and hides the result list.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(View.GONE, found.getVisibility());
        // The confirmed result is 嘉兴市 with code 330400.
        Intent result = confirm(picker);
        assertEquals("嘉兴市", result.getStringExtra("cityName"));
        assertEquals("330400", result.getStringExtra("CITY_CODE"));
    }

    @Test
    public void searchAndBackBeforeTheProvinceListLoads() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler()); // the cache read and the requests wait
        try {
            // The saved name and province are the only choice the picker has while nothing loads.
            city("杭州市", "浙江省", "");
            NewSelectCityActivity picker = picker(0);
            RecyclerView found = (RecyclerView) picker.findViewById(R.id.rv_city_list);
            ((EditText) picker.findViewById(R.id.filter_edit)).setText("hz");
            // With no cities loaded, a search finds nothing.
            assertEquals(0, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
            // The first back press only hides the search list; the second closes the picker with
            // code 2 and the saved city name.
            picker.onBackPressed();
            assertEquals(View.GONE, found.getVisibility());
            picker.onBackPressed();
            assertTrue(picker.isFinishing());
            assertEquals(2, shadowOf(picker).getResultCode());
            assertEquals("杭州市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
        } finally {
            // Restores the default io scheduler for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    // ---- older city picker ----

    @Test
    public void olderPickerListsTheAssetCitiesAndFindsOneByPinyin() throws Exception {
        // The older picker fills a list of more than 50 cities and a hot grid whose items are
        // "province:city" strings.
        CitySelecterActivity picker = Robolectric.buildActivity(CitySelecterActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
        GridView hot = (GridView) picker.findViewById(R.id.gv_hot_city);
        idleUntil(() -> list.getAdapter().getCount() > 50 && hot.getAdapter().getCount() > 0);
        assertEquals("浙江省:杭州市", hot.getAdapter().getItem(0));

        ((EditText) picker.findViewById(R.id.filter_edit)).setText("hangz");
        idle();
        assertEquals(1, list.getAdapter().getCount()); // 杭州市; the hot-city header is off while searching
        layout(list);
        // No tap helper is used here, so the clock is moved by a second by hand before the item
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The item click alone finishes the picker with code 2, with city and province as separate
        // extras.
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("杭州市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
        assertEquals("浙江省", shadowOf(picker).getResultIntent().getStringExtra("province"));
    }

    // ---- sale list ----

    @Test
    public void saleListPagesForTheChosenCityAndChangesCityThroughThePicker() throws Exception {
        login(newUser(false));
        city("杭州市", "浙江省", "330100");
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.rv_recycler_view);
        idleUntil(() -> rows(list).size() == 8);
        TextView cityTitle = (TextView) sale.findViewById(R.id.img_right);
        // The title shows the city name without its trailing "市".
        assertEquals("杭州", cityTitle.getText().toString());
        for (CommonOrderBean row : rows(list)) {
            assertEquals("杭州市", row.getWorkCity());
        }
        ((BaseQuickAdapter.RequestLoadMoreListener) sale).onLoadMoreRequested();
        // Calling the activity's load-more listener directly fetches the next page, which adds one
        // row to make 9.
        idleUntil(() -> rows(list).size() == 9);

        // The title starts the picker for a result with SOURCE 1.
        tap(cityTitle);
        Intent open = shadowOf(sale).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("SOURCE", -1));
        // The picker is built from the same intent the sale screen sent, and its result is handed
        // back with code 2.
        NewSelectCityActivity picker = Robolectric.buildActivity(NewSelectCityActivity.class, open).setup().get();
        pickInList(loaded(picker), "广东省", "深圳市");
        Intent chosen = confirm(picker);
        shadowOf(sale).receiveResult(open, 2, chosen);
        // The list reloads for Shenzhen with a single row, and the title changes to "深圳".
        idleUntil(() -> rows(list).size() == 1);
        assertEquals("深圳", cityTitle.getText().toString());

        layout(list);
        // Laid out so the row's view holder exists; its item view then opens the order details
        // marked as a sales order.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_home_item));
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(HomeOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1022, detail.getIntExtra("id", 0));
        assertEquals("ORDER_SALES", detail.getStringExtra("ORDER_TYPE"));
    }
}
