/*
 * A single callback that hands the loaded list of usable coupons to the view.
 */
package com.oblanor.salesman.module.me.coupon.usable;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.UserCouponBean;

import java.util.List;

public interface UseAbleContract {
    interface UseAbleView extends BaseView {
        void showCoupons(List<UserCouponBean.DataBean> dataBeans);
    }
}
