/*
 * Shows the user's coupons in three tabs, one CouponFragment per coupon status, inside a ViewPager
 * whose adapter supplies the tab titles. The titles live in tabTitles, which is passed to the
 * adapter and later overwritten in place. Each fragment's presenter posts its whole coupon
 * response on EventBus. onTitleEvent takes the status counts from the first such event, writes
 * them into the titles and notifies the adapter so the tabs redraw. The activity has no presenter
 * of its own.
 */
package com.oblanor.salesman.module.me.coupon.total;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.CouponViewPagerAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.me.coupon.total.fragment.CouponFragment;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends BaseNewActivity {

    @BindView(R.id.tl_tab_layout)
    TabLayout mTlTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager mVpViewPager;
    private List<Fragment> fragments;
    private CouponViewPagerAdapter pagerAdapter;
    /**
     * Each title ends with a count in parentheses, zero until the first coupon response arrives;
     * the index order matches the fragments added in initFragments.
     */
    private String[] tabTitles = new String[]{"未使用(0)", "已使用(0)", "已过期(0)"};
    /**
     * Stays 1 until the first title event and then becomes 2, so later events leave the titles
     * alone.
     */
    private int titleUpdates = 1;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is returned; the only data this screen shows itself, the tab counts, arrive
        // over EventBus.
        return null;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.my_coupon));

        initFragments();

        // initFragments must run first because the fragment list is passed to the adapter here.
        pagerAdapter = new CouponViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mVpViewPager.setAdapter(pagerAdapter);
        DensityUtil.showTabTextAdapteIndicator(this, mTlTabLayout);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTlTabLayout.setupWithViewPager(mVpViewPager);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart runs again each time
        // the activity comes back to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // These strings become the "type" parameter of each fragment's coupon request.
        fragments.add(CouponFragment.newInstance("notUsed"));
        fragments.add(CouponFragment.newInstance("used"));
        fragments.add(CouponFragment.newInstance("outOfDate"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(UserCouponBean bean) {
        // only the first received counts are shown in the tab titles
        if (titleUpdates == 1) {
            titleUpdates++;
            tabTitles[0] = "未使用(" + bean.getNotUsedNum() + ")";
            tabTitles[1] = "已使用(" + bean.getUsedNum() + ")";
            tabTitles[2] = "已过期(" + bean.getOutOfDateNum() + ")";
            // A TabLayout set up with a ViewPager re-reads the page titles when the adapter
            // reports a change. For example, a response with 3 unused, 5 used and 1 expired
            // coupons puts those three counts into the titles.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
