/*
 * Declares the callbacks a presenter uses to drive the seckill order screen: sale state, a
 * countdown split into hours, minutes and seconds, and paged order lists.
 */
package com.oblanor.salesman.module.me.seckill.fragment;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CommonOrderBean;

import java.util.List;

public interface SeckillContract {
    interface SeckillOrdersView extends BaseView {
        void showSeckillEnd();

        /**
         * countDownNum is in seconds; the fragment starts its timer only when none runs.
         */
        void showCountDown(int countDownNum);

        void showCountDownTime(String hours, String minutes, String seconds);

        void showOrders(List<CommonOrderBean> orders);

        void showSeckillType(String type);

        /**
         * Adds a later page below the rows already shown, whereas showOrders replaces them.
         */
        void appendOrders(List<CommonOrderBean> orders);

        void showSeckillSoon();

        void showLoadMoreEnd();

        void showLoadMoreComplete();

        void clearOrders();
    }
}
