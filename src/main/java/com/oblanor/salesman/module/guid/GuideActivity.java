/*
 * Shows a three-page swipeable intro with a row of dot indicators and two ways out, one to the
 * login screen and one to the main screen. initView builds one full-width image page and one gray
 * dot per entry in guideImages, then hands the cached pages to GuideViewPagerAdapter. initData
 * registers the activity as the pager's page listener, so each page change recolors the dots. Page
 * count and dot count both come from guideImages.length, which keeps dot indexes aligned with page
 * positions.
 */
package com.oblanor.salesman.module.guid;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseNewActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_view_pager)
    ViewPager mGuideViewPager;
    @BindView(R.id.btn_login_or_register)
    Button mBtnLoginOrRegister;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.ll_point_container)
    LinearLayout mLlPointContainer;


    /**
     * Built once in initPageViews and reused by the adapter for the activity's lifetime; pages are
     * added to and removed from the pager but never recreated.
     */
    private List<View> pageViews;

    /**
     * Sets both the number of pages and the number of dots; adding an entry adds one of each.
     */
    private int[] guideImages = {R.mipmap.guid2, R.mipmap.guid3, R.mipmap.guid4};

    @Override
    public void initData() {
        mGuideViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        initPageViews();
        initPointIndicator();
        // The adapter must be set after initPageViews, since getCount reads pageViews.size() and
        // the list would still be null otherwise.
        mGuideViewPager.setAdapter(new GuideViewPagerAdapter());
    }

    private void initPageViews() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            // Width is forced to the screen width, and FIT_XY below stretches the image to fill
            // the view without keeping its aspect ratio.
            layoutParams.width = Helper.getScreenWidth(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }
    }

    private void initPointIndicator() {
        for (int i = 0; i < guideImages.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot but the first gets a 10-pixel left gap, so three dots give two gaps and no
            // leading space.
            if (i == 0) {
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(10, 0, 0, 0);
            }
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(lp);
            dot.setImageResource(R.drawable.shape_guide_point_gray);
            mLlPointContainer.addView(dot);
        }
        // Page 0 is shown first, so dot 0 starts highlighted; later changes arrive through
        // onPageSelected.
        ImageView selectedDot = (ImageView) mLlPointContainer.getChildAt(0);
        selectedDot.setImageResource(R.drawable.shape_guide_point_blue);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }


    @OnClick({R.id.btn_login_or_register, R.id.tv_skip})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login_or_register:
                // Only the login path passes extras (LOGIN_TYPE set to GUIDE); the skip path opens
                // the main screen with none.
                bundle.putString("LOGIN_TYPE", "GUIDE");
                openActivity(this, LoginActivity.class, bundle);
                activityManager.popActivity();
                break;
            case R.id.tv_skip:
                openActivity(this, MainActivity.class, null);
                activityManager.popActivity();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePointIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets every dot to gray, then highlights the one at selectedIndex; for example, moving to
     * page 2 leaves dots 0 and 1 gray and dot 2 blue. This relies on the container's children
     * matching page positions one to one.
     */
    private void updatePointIndicator(int selectedIndex) {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView dot = (ImageView) mLlPointContainer.getChildAt(i);
            dot.setImageResource(R.drawable.shape_guide_point_gray);
        }
        ImageView selectedDot = (ImageView) mLlPointContainer.getChildAt(selectedIndex);
        selectedDot.setImageResource(R.drawable.shape_guide_point_blue);
    }

    public class GuideViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as returned by instantiateItem, so an
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the cached view without discarding it, so instantiateItem can add the same
            // instance back later.
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never handed to super.onKeyDown, so the base class's back handling does not run
        // from here; every other key is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
