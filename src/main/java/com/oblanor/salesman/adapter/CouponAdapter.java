/*
 * Binds each user coupon to a row showing its discount, its validity range, a background, an
 * expiry-warning icon and the use button. A coupon counts as usable only when both its used flag
 * and its expired flag are 0, and that decides the background, the enabled state and the warning
 * icon.
 */
package com.oblanor.salesman.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.salesman.R;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.Helper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 优惠券列表适配器
 */

public class CouponAdapter extends BaseQuickAdapter<UserCouponBean.DataBean, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponBean.DataBean item) {
        boolean isEnabled = false;
        if (item.getIsUsed() == 0 && item.getIsExpired() == 0) {
            isEnabled = true;
        }
        // The discount is multiplied by 10 for display, so 0.8 shows "8.0"; the enabled flag picks
        // the normal or the grey background image.
        helper.setText(R.id.tv_discount, String.valueOf(item.getDiscount() * 10.0))
                .setText(R.id.tv_discount_dead, Helper.getCustomTime(item.getGmtCreate(), "yyyy.MM.dd") + "-" + Helper.getCustomTime(item.getExpiryDate(), "yyyy.MM.dd"))
                .setBackgroundRes(R.id.rl_discount, isEnabled ? R.mipmap.bg_coupon : R.mipmap.bg_coupon_gray)
                .setGone(R.id.iv_deadline_warn, isWillExpire(isEnabled, item))
                .getView(R.id.tv_discount_use_now).setEnabled(isEnabled);
        helper.getView(R.id.tv_discount_type).setEnabled(isEnabled);
        // An unused, unexpired coupon reads 立即使用, an unused but expired one reads 已过期, and a used
        // one reads 已使用 whatever its expiry.
        switch (item.getIsUsed()) {
            case 0: {
                boolean isExpired = item.getIsExpired() == 1;
                ((TextView) helper.getView(R.id.tv_discount_use_now)).setText(isExpired ? "已过期" : "立即使用");
                break;
            }
            case 1:
                ((TextView) helper.getView(R.id.tv_discount_use_now)).setText("已使用");
                break;
        }
    }

    //判断是否即将过期，是则返回true，并在前端弹出deadline图标；否则返回false.
    private boolean isWillExpire(boolean isAvailable, UserCouponBean.DataBean item) {
        // Local calendar days since the epoch, so the difference is in days across a month or year end.
        long now = System.currentTimeMillis();
        long currentDate = TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
        long dueDate = TimeUnit.MILLISECONDS.toDays(item.getExpiryDate() + TimeZone.getDefault().getOffset(item.getExpiryDate()));
        // The icon appears only for usable coupons that expire today or within the next 3 days.
        // For example, with today as day 100, a due day of 103 gives 3 and shows the icon, while
        // due day 104 or 99 does not.
        if (dueDate - currentDate <= 3 && dueDate - currentDate >= 0 && isAvailable) {
            return true;
        } else {
            return false;
        }
    }
}
