/*
 * Shows the seckill session Fragments in a ViewPager and lets setData swap in a new list. Item ids
 * and positions follow the Fragment objects, not their positions, so after a swap the pager drops
 * pages that are gone and builds the new ones.
 */
package com.oblanor.salesman.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 秒杀场次分页；setData 可换入新的一组 Fragment
 */
public class SeckillViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SeckillViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Empty until setData is first called.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Ids follow the fragment, not the position, so a new fragment at a position is really shown.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments == null ? -1 : fragments.indexOf(object);
        // A Fragment no longer in the list returns POSITION_NONE, which makes the ViewPager remove
        // its page on notifyDataSetChanged; one still in the list reports its current index.
        return index >= 0 ? index : POSITION_NONE;
    }
}
