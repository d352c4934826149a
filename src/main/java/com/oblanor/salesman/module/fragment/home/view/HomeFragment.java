/*
 * Drives the home screen: a city title and filter icon in the bar, a campaign banner, a scrolling
 * marquee of platform orders, and a two-page ViewPager holding ChoiceFragment at page 0 and
 * SearchOrderFragment at page 1. HomePresenter does the loading and calls back the show* methods
 * of HomeContract.HomeView. Those methods open activities, show dialogs or post sticky EventBus
 * events for other screens to answer. Sticky subscriptions here react to location, tab, refresh
 * and filter-title events. State shared by clicks, tab changes and event handlers lives in the
 * static currentTab, the fragments list filled by HomePagerAdapter, and values kept in spManager.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblanor.salesman.R;
import com.oblanor.salesman.update.UpdateChecker;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.ChangeDataEvent;
import com.oblanor.salesman.eventbus.ChangeRightTitleEvent;
import com.oblanor.salesman.eventbus.ChangeRightViewEvent;
import com.oblanor.salesman.eventbus.HomePageTabEvent;
import com.oblanor.salesman.eventbus.LocationEvent;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.SelectHomeTabEvent;
import com.oblanor.salesman.eventbus.StopHomeEvent;
import com.oblanor.salesman.eventbus.UpdateHomeCommonEvent;
import com.oblanor.salesman.module.fragment.home.contract.HomeContract;
import com.oblanor.salesman.module.fragment.home.presenter.HomePresenter;
import com.oblanor.salesman.module.home.conditionalfilter.view.RightSideslipLayActivity;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.home.sale.SaleActivity;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.me.seckill.main.SeckillActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.respbean.ApkUpdateBean;
import com.oblanor.salesman.respbean.CampaignBean;
import com.oblanor.salesman.respbean.CurrentSystemNotice;
import com.oblanor.salesman.respbean.PlatformOrderData;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.DensityUtil;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.SystemPictureDialog;
import com.oblanor.salesman.widget.autouptext.MarqueeTextView;
import com.oblanor.salesman.widget.autouptext.OnTextClickListener;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.dialog.IOSAlertDialog;
import com.oblanor.salesman.widget.drawertoast.CustomToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView, BGABanner.Adapter<ImageView, CampaignBean.TotalBean>, BGABanner.Delegate<ImageView, CampaignBean.TotalBean> {


    @BindView(R.id.tv_title_left)
    TextView mTvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.iv_filtrate)
    ImageView ivFiltrate;//过滤按钮
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner)
    BGABanner mBanner;//轮播框架
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Static, so it outlives this instance. In this class only the tab listener writes it, and it
     * serves as the index into fragments and into the filter-title lookup.
     */
    public static int currentTab = 0;// 当前的Tab

    @BindView(R.id.main_advertisement_view)
    MarqueeTextView mMarqueeTextView;//平台最新单的滚动

    @BindView(R.id.icon_slash)
    ImageView mIconSlash;

    /**
     * The same object is returned from createPresenter, so homePresenter and the base class presenter
     * refer to one HomePresenter.
     */
    private HomePresenter homePresenter;
    private Timer refreshTimer;
    /**
     * Weak reference to the host activity, set at the start of initView. HomePagerAdapter
     * dereferences it while its fields initialise, so it must be set before the adapter is built.
     */
    private WeakReference<Context> contextRef;
    /**
     * Filled by the HomePagerAdapter constructor. Index 0 is ChoiceFragment and index 1 is
     * SearchOrderFragment, matching the tab positions.
     */
    private List<BaseFragment> fragments;

    /**
     * Created on the first order list, then reused: cleared and refilled on each later one.
     */
    private ArrayList<String> orderNotices;

    /**
     * Set by showSystemNotice and never cleared in this class, so once a notice has been shown,
     * requestSystemNotice stops asking for more.
     */
    private IOSAlertDialog noticeDialog;

    //apk更新数据
    private ApkUpdateBean apkUpdateBean;

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter through newPresenter so that the typed homePresenter field is set
        // as a side effect.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        //初始化标题
        setTextWithIcons(titleText, "", R.mipmap.img_grab, -1);//设置中间的title
        updateContractButton();

        //根据不同的tab，切换右侧图标样式
        String rightTitle = HomePresenter.getRightTitleByType(spManager, currentTab);
        // Applies the same rule as updateFilterIcon to whichever tab currentTab holds at setup.
        ivFiltrate.setImageResource(!TextUtils.isEmpty(rightTitle) && rightTitle.equals("已筛选")
                ? R.mipmap.icon_screen_light : R.mipmap.icon_screen_dark);
    }

    public void updateContractButton() {
        // The right title reads 一键加入 only for contract users and is hidden for everyone else.
        if (spManager.isContractUser()) {
            showViews(mTvTitleRight);
            mTvTitleRight.setText("一键加入");
        } else {
            hideViews(mTvTitleRight);
        }
    }

    @Override
    public void initView(View view) {
        // Must come first, because the adapter created below reads contextRef while constructing
        // its titles.
        contextRef = new WeakReference<>(getActivity());

        //初始化banner
        initBanner();
        //CoordinatorLayout监听
        initAppBarListener();
        //提示
        CustomToast.showToast(contextRef.get(), this.getResources().getString(R.string.home_toast_info));

        //设置homeFragment的viewPager和其Adapter
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(homePagerAdapter);
        DensityUtil.showTabTextAdapteIndicator(contextRef.get(), mTabLayout);
        // setupWithViewPager takes each tab's text from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);//TabLayout 与ViewPager同步

        //Tab的监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentTab is set before ChangeRightViewEvent is posted, so any handler of that
                // event that reads the static field sees the new tab.
                currentTab = tab.getPosition();
                EventBus.getDefault().post(new ChangeRightViewEvent());
                updateFilterIcon(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * CoordinatorLayout监听，滑动时发送StopHomeEvent
     */
    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fires on every scroll step of the app bar. Posting it sticky means a subscriber
                // that registers later still receives the latest offset.
                EventBus.getDefault().postSticky(new StopHomeEvent(verticalOffset));
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // This fragment is both the banner's adapter (fillBannerItem) and its delegate
        // (onBannerItemClick).
        mBanner.setAdapter(this);
        mBanner.setDelegate(this);
    }

    @Override
    public void initListener() {
        //视图初始化成功后隔15分钟重新刷一次网络请求
        refreshTimer = new Timer();
        // Timer.schedule with only a delay runs the task once, 15 * 60 * 1000 = 900000 ms later.
        // It runs on the Timer's own thread, not the main thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                homePresenter.loadPlatformOrders();
            }
        }, 15 * 60 * 1000);

        //检查更新
        homePresenter.checkApkUpdate(DeviceUtils.getVersionName(AppUtils.getAppContext()));
        //监测系统通告
        requestSystemNotice();
        //初始化主页面数据
        loadHomeData();
    }

    /**
     * 创建主页对应的Presenter
     */
    protected HomePresenter newPresenter() {
        // homePresenter stays null until this runs from createPresenter. initListener, the click
        // handler and the timer task all call through it.
        homePresenter = new HomePresenter(this);
        return homePresenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus refuses to register the
        // same subscriber twice, hence the check. Sticky events posted while unregistered are
        // delivered at registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 更新城市选择的标题
     */
    public void updateCityTitle() {
        // No saved city code means no city has been chosen yet, so the picker opens instead of the
        // title being updated.
        if (TextUtils.isEmpty(spManager.getSelectCityCode())) {
            Bundle bundle = new Bundle();
            bundle.putInt("SOURCE", 0);
            openActivity(contextRef.get(), NewSelectCityActivity.class, bundle);//跳转到城市选择界面
        } else {
            String city = spManager.getSelectCity("");//设置头部的城市选择
            if (!TextUtils.isEmpty(city)) {
                String cityTitle = city;
                if (cityTitle.contains(":")) {//直辖市 北京，天津，重庆，上海
                    cityTitle = spManager.getSelectProvince("");
                }
                setTextWithIcons(titleLeft, cityTitle, -1, R.mipmap.icon_down);
                // Posted sticky so ChoiceFragment reloads its first page for this city, even if it
                // registers later.
                EventBus.getDefault().postSticky(new ChangeDataEvent());
            }
        }
    }

    /**
     * 重置定位城市显示
     */
    public void resetCityTitle() {
        String city = spManager.getSelectCity("");
        // An empty saved city falls back to the literal 杭州市 for display only; nothing is stored.
        setTextWithIcons(titleLeft, TextUtils.isEmpty(city) ? "杭州市" : city, -1,
                R.mipmap.icon_down);//设置头部的显示名字
        EventBus.getDefault().postSticky(new ChangeDataEvent());
    }

    /**
     * 更新筛选按钮的图标
     */
    public void updateFilterIcon(int index) {
        String rightTitle = HomePresenter.getRightTitleByType(spManager, index);
        // The icon is light only when the tab's right title is exactly 已筛选. An empty title or any
        // other text shows the dark icon.
        ivFiltrate.setImageResource(!TextUtils.isEmpty(rightTitle) && rightTitle.equals("已筛选")
                ? R.mipmap.icon_screen_light : R.mipmap.icon_screen_dark);
    }

    /**
     * 系统通告，弹窗尚未创建时才请求
     */
    public void requestSystemNotice() {
        if (noticeDialog == null) {
            homePresenter.loadSystemNotices();
        }
    }

    /**
     * 进入主页初始化广告页和订单数据
     */
    private void loadHomeData() {
        //加载广告数据
        homePresenter.loadCampaigns();
        //加载滚动订单
        homePresenter.loadPlatformOrders();
    }

    @OnClick({R.id.icon_slash, R.id.tv_title_left, R.id.tv_title_right, R.id.iv_filtrate})
    public void onViewClicked(View view) {
        // Drops taps that ClickFilter counts as too fast, so a quick double tap acts once.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_title_left:// 城市选择点击事件
                Bundle bundle = new Bundle();
                bundle.putInt("SOURCE", 0);
                openActivity(contextRef.get(), NewSelectCityActivity.class, bundle);
                break;
            case R.id.iv_filtrate:// 筛选数据的右侧View
                openActivity(contextRef.get(), RightSideslipLayActivity.class, null);
                break;
            case R.id.tv_title_right: {// 篮子点击事件（加入）
                // The page at currentTab must be a ParentFragment for this cast. It supplies that
                // tab's criteria, which the presenter then submits.
                ParentFragment parentFragment = (ParentFragment) fragments.get(currentTab);
                homePresenter.submitBorrowOrderFilter(parentFragment.getCriteria(currentTab));
                break;
            }
        }
    }

    @Override
    public void showPlatformOrders(PlatformOrderData platformOrderData) {
        if (orderNotices == null) {
            orderNotices = new ArrayList<>();
        }
        orderNotices.clear();
        orderNotices.addAll(platformOrderData.getInfo());

        // The marquee receives the same list object each time, with an empty listener, so tapping
        // an item does nothing.
        mMarqueeTextView.setData(orderNotices, new OnTextClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 升级的弹窗
     */
    @Override
    public void showApkUpdate(ApkUpdateBean apkUpdateBean) {
        this.apkUpdateBean = apkUpdateBean;
        // The bean is kept in a field because the permission answer arrives later in
        // onRequestPermissionsResult, which needs it. Request code 5 links the request to that
        // answer.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        } else {
            // With the permission already granted, the check runs at once, passing the same false
            // flag as the permission path.
            new UpdateChecker(getActivity()).checkUpdate(apkUpdateBean, false);
        }
    }

    @Override
    public void showSystemNotice(CurrentSystemNotice systemNotice) {
        // Kept in noticeDialog so that onStop can dismiss it and requestSystemNotice can skip
        // further loads. The button's handler is empty.
        noticeDialog = new IOSAlertDialog(getActivity()).builder().setIcon(R.mipmap.icon_system_notice)
                .setTitle(systemNotice.getTitle())
                .setMsg(systemNotice.getContent()).setTitleColor(Color.parseColor("#030303"))
                .setMsgColor(Color.parseColor("#666666")).setCancelable(true)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        noticeDialog.show();
    }

    @Override
    public void showPopupNotice(CurrentSystemNotice systemNotice) {
        // Image notices use a separate dialog that is not stored, so onStop does not dismiss it.
        SystemPictureDialog pictureDialog = new SystemPictureDialog(getActivity(),
                systemNotice.getImgUrl(), systemNotice.getClickUrl(), systemNotice.getId());
        pictureDialog.show();
    }

    @Override
    public void showCampaigns(List<CampaignBean.TotalBean> campaignBeanList) {
        // One campaign keeps the banner still, and two or more make it auto-play.
        mBanner.setAutoPlayAble(campaignBeanList.size() > 1);//setAutoPlayAble控制是否开启自动轮播
        mBanner.setData(campaignBeanList, null);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, CampaignBean.TotalBean model, int position) {
        // Glide ties the request to this fragment. The loading image shows until the URL loads,
        // and the fail image replaces it on error.
        Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.mipmap.banner_loading)
                        .error(R.mipmap.banner_fail))
                .load(model.getUrl())
                .into(itemView);

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, CampaignBean.TotalBean model, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Banners whose forward link is null or empty ignore taps. Otherwise the click is reported
        // first and then handed to handleCampaignClick.
        if (model.getForwardLink() != null && !model.getForwardLink().isEmpty()) {
            ((HomePresenter) presenter).reportBannerClick(model.getId());

            ((HomePresenter) presenter).handleCampaignClick(model);
        }
    }

    /**
     * 跳转到WebView
     */
    @Override
    public void showLinkAction(String url, String title) {
        WebCommonActivity.start(getActivity(), url, title);
    }

    @Override
    public void showHomeChoice() {
        EventBus.getDefault().postSticky(new MainPageTabEvent(0, false, false));
    }

    @Override
    public void showHomeSearch() {
        EventBus.getDefault().postSticky(new MainPageTabEvent(0, false, false));
        // This second event comes back to this fragment's own SelectHomeTabEvent subscriber, which
        // selects page 1, SearchOrderFragment.
        EventBus.getDefault().postSticky(new SelectHomeTabEvent(1));
    }

    @Override
    public void showMemberCenter() {
        EventBus.getDefault().postSticky(new MainPageTabEvent(1, false, false));
    }

    @Override
    public void showMessageCenter() {
        EventBus.getDefault().postSticky(new MainPageTabEvent(2, false, false));
    }

    @Override
    public void showRecommendPage() {
        //跳转到推荐购买的页面
        //1、判断是否登录
        String refreshToken = spManager.getRefreshToken("");

        if (TextUtils.isEmpty(refreshToken)) {//refreshToken为登录标志
            // A logged-in but unverified user gets an alert leading to CertificationActivity. Only
            // users whose verified flag is 1 reach SeckillActivity.
            showActionAlert("您还未登录平台\n先去登录吧", R.mipmap.login, "去登录", LoginActivity.class);
        } else {
            //2、判断是否认证
            if (spManager.getIsVerified() == 1) {
                //会跳转到商品列表页，需要检测登录和认证
                openActivity(contextRef.get(), SeckillActivity.class, null);
            } else
                showActionAlert("需实名认证才能购买\n先去认证吧", R.mipmap.certify, "去认证", CertificationActivity.class);
        }
    }

    @Override
    public void showCheapKill() {
        //跳转到限时特卖的页面
        //1、判断是否登录
        String refreshToken = spManager.getRefreshToken("");
        // Same login-then-verification gate as showRecommendPage, ending in SaleActivity instead.
        if (TextUtils.isEmpty(refreshToken)) {
            showActionAlert("您还未登录平台\n先去登录吧", R.mipmap.login, "去登录", LoginActivity.class);
        } else {
            //2、判断是否认证
            if (spManager.getIsVerified() == 1) {
                //会跳转到商品列表页，需要检测登录和认证
                openActivity(contextRef.get(), SaleActivity.class, null);
            } else {
                //提示未认证
                showActionAlert("需实名认证才能购买\n先去认证吧", R.mipmap.certify, "去认证", CertificationActivity.class);
            }
        }
    }

    @Override
    public void showPayMessage(String message) {
        showPayAlert(message, MyOrdersActivity.class);
    }

    @Override
    public void showVoucherCenter() {
        //充值，如果未登录去登录，已登录但未认证则提示
        String refreshToken = spManager.getRefreshToken("");
        // Unlike the purchase gates, a missing token opens the login screen directly, and an
        // unverified user gets only a toast.
        if (TextUtils.isEmpty(refreshToken)) {//未登录
            openActivity(contextRef.get(), LoginActivity.class, null);
        } else {
            if (spManager.getIsVerified() == 1) {//已认证
                openActivity(getActivity(), TopUpActivity.class, null);
            } else {
                showMessage("您还没有实名认证，不能充值");
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        // Sticky, so a location posted before this fragment registered still updates the title
        // once it does.
        updateCityTitle();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectHomeTabEvent tabEvent) {
        selectTab(tabEvent.getPos());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateHomeCommonEvent event) {
        loadHomeData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageTabEvent event) {
        // getTabAt returns null outside 0..1, so the event type must be a valid tab index.
        mTabLayout.getTabAt(event.getType()).select();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeRightTitleEvent event) {
        updateFilterIcon(currentTab);
    }

    public void selectTab(int pos) {
        // The same index rule holds here. When the selection changes, the tab listener also
        // updates currentTab and the filter icon.
        mTabLayout.getTabAt(pos).select();
        updateContractButton();
    }

    /**
     * 点击"去付款"，跳转到指定页面
     */
    private void showPayAlert(String message, final Class clazz) {
        // The negative button's handler is empty. Only 去付款 navigates, opening the given class.
        new AlertDialog(contextRef.get()).builder().setMsg(message)
                .setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("去付款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(contextRef.get(), clazz, null);
            }
        }).show();
    }

    /*
    * 如果用户为登录状态，则弹窗  去登录
    * 如果用户未认证认证
    * */
    private void showActionAlert(String message, int mipmap, String rightIntro, final Class clazz) {
        // Shared by the login and verification prompts, which differ only in message, icon and
        // button text. The positive button opens clazz.
        new IOSAlertDialog(contextRef.get()).builder().setTitle("").setMsg(message).setIcon(mipmap)
                .setNegativeButton("再看看", Color.parseColor("#666666"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(rightIntro, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(contextRef.get(), clazz, null);
            }
        }).show();

    }

    /**
     * 城市选择结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled. With data, the title shows the returned city, the
        // province when the name contains ':', or 杭州市 when no name came back. Province, city and
        // code are saved, and ChangeDataEvent posted, only when a name is present.
        if (resultCode == 2) {
            String city = "杭州市";
            if (data != null) {
                String cityTitle = data.getStringExtra("cityName");
                String province = data.getStringExtra("province");
                String code = data.getStringExtra("CITY_CODE");
                if (cityTitle != null && !TextUtils.isEmpty(cityTitle)) {
                    city = cityTitle;
                    if (cityTitle.contains(":")) {//直辖市 北京，天津，重庆，上海
                        city = province;
                    }
                    spManager.putSelectProvince(province);
                    spManager.putSelectCity(cityTitle);
                    spManager.putSelectCityCode(code);

                    EventBus.getDefault().postSticky(new ChangeDataEvent());
                }
                setTextWithIcons(titleLeft, city, -1, R.mipmap.icon_down);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                // An empty grantResults array, which comes from an interrupted request, or a
                // denial skips the update check.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new UpdateChecker(getActivity()).checkUpdate(apkUpdateBean, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // A network error only hides the loading dialog; no message is shown here.
        hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        // The 15-minute refresh set up with the views goes with them.
        refreshTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing leaves noticeDialog set, so no new notice is requested afterwards.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * The array needs at least two entries, one per page, for getPageTitle.
         */
        private final String[] titles = contextRef.get().getResources().getStringArray(R.array.home_indicator);

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // Each construction builds new page instances and replaces the list the outer class
            // uses for click handling.
            fragments = new ArrayList<>();
            fragments.add(ChoiceFragment.newInstance(0));
            fragments.add(SearchOrderFragment.newInstance(1));
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no page for the
            // position yet.
            return getFragment(position);
        }

        public BaseFragment getFragment(int pos) {
            BaseFragment fragment = null;
            // Positions other than 0 and 1 return null, and getCount keeps requests within them.
            switch (pos) {
                case 0:
                    fragment = fragments.get(0);
                    break;
                case 1:
                    fragment = fragments.get(1);
                    break;

            }
            return fragment;
        }

        /**
         * 不处理销毁
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching fragments and the titles array.
            return 2;
        }
    }
}
