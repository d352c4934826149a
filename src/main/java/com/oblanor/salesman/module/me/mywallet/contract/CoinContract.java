/*
 * Declares the view callbacks for the coin record screen. They cover first and further pages of
 * records, the coin summary, empty and end-of-list states, load errors, and the lottery switch and
 * address.
 */
package com.oblanor.salesman.module.me.mywallet.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CoinBean;
import com.oblanor.salesman.respbean.CoinByUserBean;

import java.util.List;

/**
 * Contract of Coin Presenter
 */
public interface CoinContract {

    interface CoinView extends BaseView {

        //显示第一页的返店币记录
        void showCoinList(List<CoinBean> list);

        void showLotteryOff();

        void showLotteryOn();

        /**
         * Receives the H5 address returned by the lottery address request.
         */
        void showLotteryUrl(String h5Address);

        //返店币个数
        void showCoinInfo(CoinByUserBean coinByUserBean);


        //显示更多数据
        void showMoreCoins(List<CoinBean> list);

        //无可用返店币
        void noCoins();

        //没有更多数据
        void noMoreCoins();

        //加载失败,结束刷新和加载更多
        void onError();
    }
}
