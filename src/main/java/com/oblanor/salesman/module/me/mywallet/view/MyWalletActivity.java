/*
 * Shows the wallet screen: a list header with the balance, the two coin amounts and a recharge
 * button, above a paged list of bill entries that AccountPresenter loads one page at a time.
 * onRefresh and onLoadMoreRequested share the pageIndex counter. The presenter answers through the
 * WalletView callbacks: showBillList replaces the list, showMoreBills appends to it, noMoreBills
 * and showEmptyBills mark the ends, and showLoadError rolls back a failed page. onRefresh uses
 * walletAdapter, which initAdapter creates, so initData must run before initView triggers the
 * first load. A RefreshWalletEvent posted on EventBus reloads from page one.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.MyWalletAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.RefreshWalletEvent;
import com.oblanor.salesman.module.home.orderdetails.paymentorder.PaymentOrderDetailActivity;
import com.oblanor.salesman.module.me.mywallet.contract.WalletContract;
import com.oblanor.salesman.module.me.mywallet.presenter.AccountPresenter;
import com.oblanor.salesman.respbean.CashDeportBillBean;
import com.oblanor.salesman.respbean.ShowAccountBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的钱包最外级页面显示（订单消费明细，账户余额，账户金币）
 */
public class MyWalletActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, WalletContract.WalletView, RefreshLayout.OnRefreshListener {


    /**
     * Assigned by MyWalletActivity_ViewBinding from the inflated layout and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout swipeRefresh;
    private WeakReference<Context> weakContext;
    //充值金币
    private TextView topUpCoinText;
    //赠送金币
    private TextView giveCoinText;
    //账户余额
    private TextView walletAmountText;
    //充值按钮
    private TextView rechargeButton;


    /**
     * One-based page number of the last bill page requested. onRefresh resets it to 1, each
     * load-more adds one, and a failed load-more takes one back.
     */
    private int pageIndex = 1;
    //自定义适配器
    private MyWalletAdapter walletAdapter;
    //账户余额
    private String totalAmount;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Ends whichever request was running. The refresh header is closed, and onLoadMoreFailed
     * restores pageIndex only if the adapter was loading more, so a failed first page leaves
     * pageIndex at 1.
     */
    @Override
    public void showLoadError() {
        hideLoadingView();
        completeRefresh();
        onLoadMoreFailed();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Builds the list and its header before initView calls onRefresh, which needs walletAdapter to
     * exist.
     */
    @Override
    public void initData() {
        setTitle("我的金币");
        weakContext = new WeakReference<Context>(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(weakContext.get()));
        initAdapter();
    }

    private void initAdapter() {
        swipeRefresh.setRefreshListener(this);
        swipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));
        walletAdapter = new MyWalletAdapter();
        walletAdapter.setOnLoadMoreListener(this);
        walletAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(walletAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        walletAdapter.addHeaderView(createHeaderView());
        // The network state is read once here. The no-network empty view and the header-with-empty
        // setting are not updated later if connectivity changes.
        if (!NetUtils.isNetworkConnected()) {
            walletAdapter.setEmptyView(R.layout.layout_no_network, mRecyclerView);
        }
        walletAdapter.setHeaderAndEmpty(NetUtils.isNetworkConnected());
    }


    /**
     * Starts the first load through onRefresh, which asks the presenter for page 1.
     */
    @Override
    public void initView() {
        weakContext = new WeakReference<Context>(this);
        onRefresh();
    }

    protected AccountPresenter newPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible. The isRegistered check stops a
        // second register call, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 刷新账户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWalletEvent event) {
        onRefresh();
    }

    /**
     * A fresh first page replaces all old rows and turns load-more back on, after onRefresh turned
     * it off.
     */
    @Override
    public void showBillList(List<CashDeportBillBean> billBeans) {
        walletAdapter.setEnableLoadMore(true);
        completeRefresh();
        walletAdapter.setNewData(billBeans);
    }

    /**
     * Appends the next page and closes the adapter's load-more state so it can ask for another
     * page.
     */
    @Override
    public void showMoreBills(List<CashDeportBillBean> billBeans) {
        swipeRefresh.setEnabled(true);
        walletAdapter.loadMoreComplete();
        walletAdapter.addData(billBeans);

    }

    @Override
    public void noMoreBills() {
        // With false, the adapter keeps its end-of-list footer instead of hiding it.
        walletAdapter.loadMoreEnd(false);
    }

    @Override
    public void showEmptyBills() {
        walletAdapter.setEmptyView(R.layout.layout_no_consume_data, (ViewGroup) mRecyclerView.getParent());
    }

    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_account_header, (ViewGroup) mRecyclerView.getParent(), false);
        walletAmountText = (TextView) headerView.findViewById(R.id.tv_wallet_amount);
        topUpCoinText = (TextView) headerView.findViewById(R.id.tv_top_up_coin);
        giveCoinText = (TextView) headerView.findViewById(R.id.tv_give_as_a_present_coin);
        rechargeButton = (TextView) headerView.findViewById(R.id.tv_recharge);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a verified user reaches TopUpActivity. totalAmount is passed as "amount"
                // and stays null until showAccount has run.
                if (spManager.getIsVerified() == 1) {
                    //请求充值
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", totalAmount);
                    openActivity(weakContext.get(), TopUpActivity.class, bundle);
                } else {
                    showError("您还没有实名认证，不能充值");
                }
            }
        });
        return headerView;
    }

    /**
     * 展示账户数据
     */
    @Override
    public void showAccount(ShowAccountBean accountInfo) {
        // Each amount shows as 未知 when it is null or empty. Otherwise the string must parse as a
        // double before Helper.formatPriceE formats it.
        totalAmount = accountInfo.getTotalAmount();
        walletAmountText.setText(!TextUtils.isEmpty(totalAmount) ? Helper.formatPriceE(Double.parseDouble(totalAmount)) : "未知");
        String topUpCoinStr = "充值金币：";
        topUpCoinStr += !TextUtils.isEmpty(accountInfo.getAmount()) ? Helper.formatPriceE(Double.parseDouble(accountInfo.getAmount())) : "未知";
        topUpCoinText.setText(topUpCoinStr);
        String giveCoinStr = "赠送金币：";
        giveCoinStr += !TextUtils.isEmpty(accountInfo.getBonus()) ? Helper.formatPriceE(Double.parseDouble(accountInfo.getBonus())) : "未知";
        giveCoinText.setText(giveCoinStr);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Load-more is turned off until showBillList turns it back on, so a second page cannot be
        // requested while page 1 is still loading.
        pageIndex = 1;
        ((AccountPresenter) presenter).loadBills(pageIndex);
        walletAdapter.setEnableLoadMore(false);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Closes any refresh header that is still showing before the next page is requested.
        completeRefresh();
        pageIndex++;
        ((AccountPresenter) presenter).loadBills(pageIndex);
    }

    /**
     * 完成刷新
     */
    private void completeRefresh() {
        swipeRefresh.refreshComplete();
    }

    /**
     * 加载更多失败，页数回退
     */
    private void onLoadMoreFailed() {
        // Only a failed load-more has moved pageIndex forward. For example, if page 3 fails,
        // pageIndex goes back to 2, and the next load-more asks for page 3 again.
        if (walletAdapter.isLoading()) {
            pageIndex--;
        }
        walletAdapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped. Only rows with trade type 1 open
        // PaymentOrderDetailActivity, which gets the row's accept-order id as "id".
        if (!ClickFilter.isFastClick()) {
            CashDeportBillBean item = (CashDeportBillBean) adapter.getItem(position);
            //在这里只对订单消费做响应的跳转
            if (item.getTradeType() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getAcceptOrderId());
                openActivity(weakContext.get(), PaymentOrderDetailActivity.class, bundle);
            }

        }
    }
}
