/*
 * Declares the callbacks that IntegralPresenter drives on the points screen: the header figures,
 * the exchange rate, the sign-in reward, the record list, a full reload after an exchange, and the
 * load-more state after each later page.
 */
package com.oblanor.salesman.module.me.integral;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.ExchangeFlowBean;
import com.oblanor.salesman.respbean.ExchangeInfoBean;

import java.util.List;

public interface IntegralContract {
    interface IntegralView extends BaseView {
        void showScore(int exchange, int income);

        void showExchangeInfo(ExchangeInfoBean exchangeInfoBean);

        void showNewList(List<ExchangeFlowBean.ScoreFlowListBean> list);

        void showMoreList(List<ExchangeFlowBean.ScoreFlowListBean> list);

        void showSignResult(int score);

        void refreshData();

        void completeLoadMore();

        void endLoadMore();
    }
}
