/*
 * Shows seckill time slots for a chosen province and city as tabs over a pager, with one page per
 * slot, and swaps in an empty layout when the city has no slots. initData reads the saved province
 * and city and builds the "province:city" key through updateCityTitle. initView asks the presenter
 * to load by that key, and the presenter answers with showTabs or showEmpty. Tabs and pages are
 * kept in step in both directions, and currentIndex tracks the selected slot so that styling and
 * status events reach the right tab. Tapping the city title opens the city picker, and its result
 * reloads the slots.
 */
package com.oblanor.salesman.module.me.seckill.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.SeckillViewPagerAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.SeckillEvent;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.me.seckill.fragment.SeckillFragment;
import com.oblanor.salesman.respbean.SeckillTabTitleBean;
import com.oblanor.salesman.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillActivity extends BaseNewActivity implements TabLayout
        .OnTabSelectedListener, ViewPager.OnPageChangeListener, View
        .OnClickListener, SeckillContract.SeckillView {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager mVpViewPager;
    @BindView(R.id.ll_no_seckill)
    LinearLayout mLlNoSeckill;
    private SeckillViewPagerAdapter pagerAdapter;
    /**
     * Pages for the pager, rebuilt on every showTabs; updateTabStyle uses its size as the tab
     * count, so it must hold exactly one page per tab.
     */
    private List<Fragment> fragments;
    private String city;
    private String province;
    private LayoutInflater inflater;
    /**
     * Index of the selected slot, set from the server's index in showTabs and from page swipes;
     * onEventStateChange updates only this tab.
     */
    private int currentIndex;
    /**
     * Right-hand title view, looked up once in updateCityTitle and reused afterwards.
     */
    private TextView cityTitleText;
    /**
     * The "province:city" key sent to the server and passed to every page; only updateCityTitle
     * writes it.
     */
    private String provinceCity;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SeckillPresenter newPresenter() {
        return new SeckillPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        // 设置 标题 和 下划线
        setTitleBackground(R.drawable.shape_seckill_tab_bg);
        setLeftIcon(R.mipmap.icon_back_white);
        setLineVisible(true);
        setTitleIcon(R.mipmap.icon_seckill_title);
        //设置标题右边内容
        province = spManager.getSelectProvince("");
        city = spManager.getSelectCity("");
        // Must run before the first load because it builds provinceCity, which loadByCity reads.
        updateCityTitle(province, city);
        // The adapter starts with no pages; showTabs fills it through setData.
        pagerAdapter = new SeckillViewPagerAdapter(getSupportFragmentManager());
        mVpViewPager.setAdapter(pagerAdapter);
        mVpViewPager.addOnPageChangeListener(this);
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Requests the slots for the key that initData built.
     */
    @Override
    public void initView() {
        ((SeckillPresenter) presenter).loadByCity(provinceCity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onStop undoes it, so status events arrive only while the screen is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showTabs(SeckillTabTitleBean tabTitleBean) {
        showViews(mVpViewPager);
        hideViews(mLlNoSeckill);
        List<SeckillTabTitleBean.ScheduleTimeBean> list = tabTitleBean
                .getScheduleTime();
        // Old pages and tabs are dropped so that a reload after a city change replaces the
        // previous slots instead of appending to them.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (fragments.size() > 0) {
            fragments.clear();
        }
        if (mTabLayout.getTabCount() > 0) {
            mTabLayout.removeAllTabs();
        }
        //tab数量大于4时，使用滑动模式
        mTabLayout.setTabMode(list.size() >= 5 ? TabLayout.MODE_SCROLLABLE :
                TabLayout.MODE_FIXED);
        // Tab i and page i come from the same slot, which keeps tab and pager positions
        // interchangeable; with 4 slots the tabs are fixed, and with 5 or more they scroll.
        for (int i = 0; i < list.size(); i++) {
            SeckillTabTitleBean.ScheduleTimeBean bean = list.get(i);
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated without a parent; the tab adopts it through setCustomView.
            View view = inflater.inflate(R.layout.seckill_tab_title, null);
            TextView tvseckillTime = (TextView) view.findViewById(R.id
                    .tv_seckill_time);
            TextView tvseckillState = (TextView) view.findViewById(R.id
                    .tv_seckill_state);
            tvseckillTime.setText(bean.getSecKillTime());
            tvseckillState.setText(((SeckillPresenter) presenter)
                    .getStatusText
                            (bean.getStatus()));
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
            // Each page is told the city key and its own slot time.
            fragments.add(SeckillFragment.newInstance(provinceCity, bean
                    .getSecKillTime()));
        }
        pagerAdapter.setData(fragments);
        // currentIndex and the styling are also set directly, so that the server's chosen slot is
        // styled even without an onPageSelected callback.
        mVpViewPager.setCurrentItem(tabTitleBean.getIndex());
        currentIndex = tabTitleBean.getIndex();
        updateTabStyle(currentIndex);
    }

    @Override
    public void showEmpty() {
        // Only the tabs are removed; the pager just becomes hidden and keeps its pages until the
        // next showTabs.
        mTabLayout.removeAllTabs();
        showViews(mLlNoSeckill);
        hideViews(mVpViewPager);

    }

    /**
     * Runs on the main thread because it writes to a tab view. It updates only the status text of
     * the tab at currentIndex; after showEmpty there is no tab, while the old pages may still
     * report, and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStateChange(SeckillEvent seckillEvent) {
        // After showEmpty there are no tabs, so the event is ignored.
        if (mTabLayout.getTabAt(currentIndex) == null) {
            return;
        }
        ((TextView) mTabLayout.getTabAt(currentIndex).getCustomView()
                .findViewById(R.id.tv_seckill_state)).setText(((SeckillPresenter) presenter)
                                                              .getStatusText
                                                                      (seckillEvent
                                                                               .getStatus()));
    }

    @Override
    public void onClick(View v) {
        //跳转到选择城市选项卡
        Bundle bundle = new Bundle();
        // openActivity is given "SOURCE" for the picker to read; the picker's reply is handled in
        // onActivityResult.
        bundle.putInt("SOURCE", 10);
        openActivity(this, NewSelectCityActivity.class, bundle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The swipe is recorded first; updateTabStyle then selects the tab, which calls
        // onTabSelected and points the pager at the page it already shows.
        currentIndex = position;
        updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab tap moves the pager, and the pager's onPageSelected then updates currentIndex and
        // restyles.
        mVpViewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Selects the tab at position, enlarges it and turns it white, and resets every other tab to
     * the unselected colour at 16sp; the state text changes only colour, never size.
     */
    private void updateTabStyle(int position) {
        //tab的自定义视图不存在时不处理
        if (mTabLayout == null || mTabLayout.getTabAt(position).getCustomView() == null) {
            return;
        }

        TabLayout.Tab selectTab = mTabLayout.getTabAt(position);
        // select() triggers onTabSelected, which keeps the pager on the same position.
        selectTab.select();
        TextView tvseckillTime = (TextView) selectTab.getCustomView().findViewById(R
                .id.tv_seckill_time);
        TextView tvseckillState = (TextView) selectTab.getCustomView().findViewById(R
                .id.tv_seckill_state);
        // 选中状态字体变白,字体放大显示
        tvseckillTime.setTextColor(getResources().getColor(R.color.white));
        tvseckillState.setTextColor(getResources().getColor(R.color.white));
        tvseckillTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        //未选中的tab恢复默认颜色和字号
        for (int i = 0; i < fragments.size(); i++) {
            if (!(position == i)) {
                TabLayout.Tab unSelectTab = mTabLayout.getTabAt(i);
                TextView tvUnSelectTime = (TextView) unSelectTab.getCustomView()
                        .findViewById(R.id.tv_seckill_time);
                TextView tvUnSelectState = (TextView) unSelectTab.getCustomView()
                        .findViewById(R.id.tv_seckill_state);
                tvUnSelectTime.setTextColor(Color.parseColor("#CAD0FF"));
                tvUnSelectState.setTextColor(Color.parseColor("#CAD0FF"));
                tvUnSelectTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        //从选择城市页面回调
        if (resultCode == 2) {
            if (data != null) {
                String cityName = data.getStringExtra("cityName");
                String provinceName = data.getStringExtra("province");
                if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty
                        (provinceName)) {
                    return;
                }
                // Reloads only when the province or the city differs from the current one, so
                // picking the same place again sends no request.
                if (!(TextUtils.equals(cityName, city)) ||
                        !(TextUtils.equals(provinceName, province))) {
                    //重新加载数据
                    city = cityName;
                    province = provinceName;
                    // Must run before loadByCity, because it rebuilds provinceCity from the new
                    // names.
                    updateCityTitle(provinceName, cityName);
                    ((SeckillPresenter) presenter).loadByCity(provinceCity);
                }
            }
        }
    }

    /**
     * 更新当前城市
     *
     * @param province
     * @param city
     */
    public void updateCityTitle(String province, String city) {
        // The view lookup, visibility and click listener are set up only on the first call.
        if (cityTitleText == null) {
            cityTitleText = (TextView) findViewById(R.id.img_right);
            cityTitleText.setVisibility(View.VISIBLE);
            cityTitleText.setOnClickListener(this);
        }
        cityTitleText.setTextColor(getResources().getColor(R.color.white));
        // Only the part before the first colon is kept, so province "P" with city "C:x" gives the
        // key "P:C".
        if (city.contains(":")) {
            city = city.split(":")[0];
        }
        provinceCity = province + ":" + city;
        String cityTitle;
        // A trailing 市 is dropped from the displayed title only; provinceCity keeps the full city
        // name.
        if (city != null && city.endsWith("市")) {
            cityTitle = city.substring(0, city.length() - 1);
        } else {
            cityTitle = city;
        }
        setTextWithIcons(cityTitleText, cityTitle, -1, R.mipmap.icon_down_white);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Left empty; the presenter dismisses loading through showNetworkError, both on success and on
     * error.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
