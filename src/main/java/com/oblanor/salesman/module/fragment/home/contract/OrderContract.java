/*
 * Page 1 results go to showFirstPage and later pages to showNextPage; showEmptyState follows an
 * empty first page, and showNoMoreData follows a later page of fewer than 8 orders.
 */
package com.oblanor.salesman.module.fragment.home.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CommonOrderBean;

import java.util.List;

public interface OrderContract {

    interface OrderView extends BaseView {

        void showFirstPage(List<CommonOrderBean> orderBeans);

        void showNextPage(List<CommonOrderBean> orderBeans);

        void showEmptyState();

        void showNoMoreData();

    }
}
