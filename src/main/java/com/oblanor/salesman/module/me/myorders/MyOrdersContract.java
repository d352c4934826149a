/*
 * Callbacks the presenter uses to push list results, payment order ids, messages and delete
 * confirmations into CommonOrderFragment.
 */
package com.oblanor.salesman.module.me.myorders;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.MyOrderListBean;

import java.util.ArrayList;

public interface MyOrdersContract {
    interface MyOrdersView extends BaseView {

        void showOrders(MyOrderListBean myOrderListBean);

        void goToPayment(ArrayList<Integer> orderIdList);

        void showToast(String content);

        void removeDeletedOrder();
    }
}
