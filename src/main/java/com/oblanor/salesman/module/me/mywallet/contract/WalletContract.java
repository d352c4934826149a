/*
 * Declares the wallet screen callbacks: bill pages, an empty-bill state, the account summary, the
 * end of data and a load failure that stops refresh and paging.
 */
package com.oblanor.salesman.module.me.mywallet.contract;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.CashDeportBillBean;
import com.oblanor.salesman.respbean.ShowAccountBean;

import java.util.List;

public interface WalletContract {

    interface WalletView extends BaseView {
        void showBillList(List<CashDeportBillBean> result);

        void showEmptyBills();

        void showAccount(ShowAccountBean result);


        //解决上拉加载,没有更多数据的问题
        void noMoreBills();

        void showMoreBills(List<CashDeportBillBean> result);

        //加载失败,结束刷新和加载更多
        void showLoadError();

    }
}
