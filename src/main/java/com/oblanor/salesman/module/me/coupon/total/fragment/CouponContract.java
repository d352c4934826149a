/*
 * Callbacks a paged coupon list gets from its presenter: replace the list with the first page,
 * append a later page, and mark load-more as finished for good or only for this page.
 */
package com.oblanor.salesman.module.me.coupon.total.fragment;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.UserCouponBean;

import java.util.List;

public interface CouponContract {
    interface CouponView extends BaseView {
        void showNewData(List<UserCouponBean.DataBean> dataBeans);

        void appendData(List<UserCouponBean.DataBean> dataBeans);

        void showLoadMoreEnd();

        void loadMoreComplete();
    }
}
