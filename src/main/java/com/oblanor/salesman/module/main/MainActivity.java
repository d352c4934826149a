/*
 * Entry screen. On creation it may register the device, and it may send a first-time user to the
 * guide screen and finish. Otherwise it builds four tab fragments under FragmentTabController,
 * seeds a default location when none is stored, posts a sticky LocationEvent and registers for
 * EventBus events that switch tabs and toggle the message dot. Each resume with a stored refresh
 * token asks MainPresenter for the unread count. That count returns through showUnreadCount and is
 * rebroadcast as sticky events for other screens.
 */
package com.oblanor.salesman.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.oblanor.salesman.R;
import com.oblanor.salesman.eventbus.LocationEvent;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.ShowRadioDotEvent;
import com.oblanor.salesman.eventbus.ShowUnReadEvent;
import com.oblanor.salesman.module.FragmentTabController;
import com.oblanor.salesman.module.fragment.home.view.HomeFragment;
import com.oblanor.salesman.module.fragment.member.MemberFragment;
import com.oblanor.salesman.module.fragment.mine.MineFragment;
import com.oblanor.salesman.module.fragment.mymessages.MyMessagesFragment;
import com.oblanor.salesman.module.guid.GuideActivity;
import com.oblanor.salesman.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 主页面：首页、会员、消息、我的 四个tab。
 * It is not a BaseNewActivity, so AppManager.popAllActivity() (after login, payment...) leaves it
 * open; tabs are switched through the sticky MainPageTabEvent. Launch mode singleTask.
 */
public class MainActivity extends FragmentActivity implements MainContract.MainView {

    /** 没有定位服务时的默认定位城市 */
    private static final String DEFAULT_CITY = "杭州市";
    /**
     * This is written together with DEFAULT_CITY, so the stored city and province always come as a
     * pair.
     */
    private static final String DEFAULT_PROVINCE = "浙江省";

    private RadioGroup mRadioGroup;
    /**
     * This is the message tab's dot, shown or hidden by ShowRadioDotEvent.
     */
    private View mMessageDot;
    private SpManager spManager;
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spManager = new SpManager(this);
        presenter = new MainPresenter(this);
        // Registration starts before the first-open branch, so it also starts on the launch that
        // finishes at once. Its subscription is not added to the presenter, so detach in onDestroy
        // does not cancel it.
        if (spManager.getIsFirstDeviceRegister(true)) {
            presenter.registerDevice(spManager);
        }
        // 首次打开进引导页，引导页再打开登录页或主页面
        if (spManager.getIsFirstOpen()) {
            // The flag is cleared before leaving so the guide shows only once. The return skips
            // all view setup.
            spManager.setIsFirstOpen(false);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        mMessageDot = findViewById(R.id.v_message_dot);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MemberFragment());
        fragments.add(new MyMessagesFragment());
        fragments.add(new MineFragment());
        // List order sets the tab index: 0 home, 1 member, 2 messages, 3 mine. MainPageTabEvent
        // indexes refer to this order.
        new FragmentTabController(getSupportFragmentManager(), fragments, R.id.fl_main_content, mRadioGroup, null, this);

        // Defaults are written only when no city is stored, so a saved location is never
        // overwritten.
        if (TextUtils.isEmpty(spManager.getLocationCity(""))) {
            spManager.putLocationCity(DEFAULT_CITY);
            spManager.putLocationProvince(DEFAULT_PROVINCE);
        }
        EventBus.getDefault().postSticky(new LocationEvent());
        // Registration comes last, so sticky tab and dot events posted earlier are delivered now,
        // after mRadioGroup and mMessageDot exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is loaded only when a refresh token is stored. Every return to this
        // screen refreshes it.
        if (!TextUtils.isEmpty(spManager.getRefreshToken(""))) {
            presenter.loadUnreadCount();
        }
    }

    @Override
    protected void onDestroy() {
        // This guard is needed because the first-open path returns before register is ever called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.detach();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MainPageTabEvent event) {
        // The event is removed so the tab switch is not replayed on a later registration.
        // getToTabIndex is a RadioGroup child position, 0 to 3 here.
        EventBus.getDefault().removeStickyEvent(event);
        ((RadioButton) mRadioGroup.getChildAt(event.getToTabIndex())).setChecked(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRadioDotEvent event) {
        // This event stays sticky, unlike the tab event, so the latest dot state is applied again
        // whenever a subscriber registers.
        mMessageDot.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnreadCount(int count) {
        // Both events are sticky so screens that register later see the latest value. For example,
        // count 0 hides the dot and 3 shows it.
        EventBus.getDefault().postSticky(new ShowUnReadEvent(count));
        EventBus.getDefault().postSticky(new ShowRadioDotEvent(count > 0));
    }
}
