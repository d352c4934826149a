/*
 * Declares the calls SaleOrderPresenter makes on the sales list screen: replace or append a page
 * of orders, and report how a load-more ended.
 */
package com.oblanor.salesman.module.home.sale;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CommonOrderBean;

import java.util.List;

public interface SaleContract {
    interface SaleView extends BaseView {
        void showOrders(List<CommonOrderBean> orders);
        void appendOrders(List<CommonOrderBean> orders);
        void onLoadMoreComplete();
        void onLoadMoreEnd();
        void onLoadMoreFail();
    }
}
