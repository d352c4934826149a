/*
 * Fills SeckillActivity's tab strip, pager and empty-layout fields from a view tree, and clears
 * them again. The constructor looks up each view by id and type with a lookup that fails if the
 * view is absent. unbind nulls the fields and may be called only once.
 */
package com.oblanor.salesman.module.me.seckill.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;

public class SeckillActivity_ViewBinding implements Unbinder {
    private SeckillActivity target;

    @UiThread
    public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
        this.target = target;

        // The lookup fails with the given field description when the id is missing or has another
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'mVpViewPager'", ViewPager.class);
        target.mLlNoSeckill = Utils.findRequiredViewAsType(source, R.id.ll_no_seckill, "field 'mLlNoSeckill'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeckillActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mVpViewPager = null;
        target.mLlNoSeckill = null;
    }
}
