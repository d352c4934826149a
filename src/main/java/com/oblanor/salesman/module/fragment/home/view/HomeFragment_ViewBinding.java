/*
 * Wires the home fragment's layout to its fields and click handling. The constructor looks up each
 * view by id in the source view and assigns it to the fragment. Four of those views (icon_slash,
 * tv_title_left, tv_title_right, iv_filtrate) get a debounced listener that passes the tapped view
 * to fragment.onViewClicked, which tells them apart by that view. Those four are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind may run only once per
 * binding, and it leaves the fragment's view fields null.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.autouptext.MarqueeTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    private HomeFragment fragment;
    /**
     * Each ...View field holds the same view as the matching fragment field. It is kept here
     * because unbind nulls the fragment's field before it clears the listener.
     */
    private View mIconSlashView;
    private View mTvTitleLeftView;
    private View mTvTitleRightView;
    private View ivFiltrateView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The view is looked up once and used for both the typed field and the listener; the local
        // variable is reassigned for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.icon_slash, "field 'mIconSlash' and method 'onViewClicked'");
        fragment.mIconSlash = Utils.castView(view, R.id.icon_slash, "field 'mIconSlash'", ImageView.class);
        mIconSlashView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        fragment.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.main_advertisement_view, "field 'mMarqueeTextView'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onViewClicked'");
        fragment.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", TextView.class);
        mTvTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
        fragment.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        mTvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        fragment.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
        fragment.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", android.support.design.widget.AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
        fragment.ivFiltrate = Utils.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'", ImageView.class);
        ivFiltrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.fragment;
        if (target == null) {
            // A second unbind lands here because the first one already set the field to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIconSlash = null;
        target.mMarqueeTextView = null;
        target.mTvTitleLeft = null;
        target.mTvTitleRight = null;
        target.mBanner = null;
        target.mAppBarLayout = null;
        target.ivFiltrate = null;

        // Clearing the listeners drops the anonymous classes' references to the fragment, so a
        // view that outlives the binding no longer calls into it.
        mIconSlashView.setOnClickListener(null);
        mIconSlashView = null;
        mTvTitleLeftView.setOnClickListener(null);
        mTvTitleLeftView = null;
        mTvTitleRightView.setOnClickListener(null);
        mTvTitleRightView = null;
        ivFiltrateView.setOnClickListener(null);
        ivFiltrateView = null;
    }
}
