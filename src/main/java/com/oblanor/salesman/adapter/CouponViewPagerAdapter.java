/*
 * Shows a fixed list of Fragments as ViewPager pages and takes each tab title from the caller's
 * array at the same position.
 */
package com.oblanor.salesman.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 优惠券分页；标题读自调用方的数组，改数组后 notifyDataSetChanged 即可刷新标题
 */
public class CouponViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public CouponViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array is indexed by the same position as the fragment list, so it needs at
        // least as many entries as there are fragments.
        return titles[position];
    }
}
