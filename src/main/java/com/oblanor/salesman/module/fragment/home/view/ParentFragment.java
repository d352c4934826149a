/*
 * Shared base for the home order lists: it sets up a paged RecyclerView with pull-to-refresh and
 * load-more, and implements the OrderView callbacks through which OrderPresenter delivers pages.
 * Subclasses supply onRefresh, onLoadMoreRequested and onLoadFailed, while this class turns
 * showFirstPage, showNextPage, showNoMoreData and hideLoading into adapter and refresh-layout
 * state. initView must run before the list is used, since it creates contextRef and the adapter,
 * and mPresenter is set only when createPresenter runs. Tapping an order row checks for a stored
 * refresh token and either opens the order detail or asks the user to log in.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.HomeOrderListAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.StopHomeEvent;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.module.fragment.home.contract.OrderContract;
import com.oblanor.salesman.module.fragment.home.presenter.OrderPresenter;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.SpacesItemDecoration;
import com.oblanor.salesman.widget.dialog.IOSAlertDialog;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

abstract public class ParentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OrderContract.OrderView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    ImageButton mFab;
    @BindView(R.id.srl_refresh)
    RefreshLayout mSrlRefresh;

    /**
     * Weak reference to the hosting activity, taken in initView; get() returns null once the
     * activity has been collected, and the layout manager, refresh header and dialogs all read the
     * context through it.
     */
    protected WeakReference<Context> contextRef;
    protected HomeOrderListAdapter mAdapter;
    protected OrderPresenter mPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(View view) {
        contextRef = new WeakReference<Context>(getActivity());
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        mAdapter = new HomeOrderListAdapter("order_home");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20,1,false));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);//开启加载更多
        // The empty view is chosen once, at setup: the no-network layout if the device is offline
        // at that moment, otherwise the no-orders layout; later loads do not re-check it.
        mAdapter.setEmptyView(!NetUtils.isNetworkConnected() ? R.layout.layout_no_network : R.layout.layout_no_orders, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        mSrlRefresh.setRefreshListener(this);
        mSrlRefresh.setRefreshHeader(new SalesmanRefreshHeader(contextRef.get()));
    }

    @Override
    public void initListener() {
        setupScrollListener();//滑动监听
    }

    private void setupScrollListener() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int lastItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    mFab.setVisibility(lastItemPosition > 5 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // Scrolls back to the first order when the floating button is tapped.
        mRecyclerView.smoothScrollToPosition(0);
    }

    protected OrderPresenter initPresenter() {
        mPresenter = new OrderPresenter(this);
        return mPresenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void hideLoading() {
        // Ends any pull-to-refresh, lets the subclass treat the load as failed through
        // onLoadFailed, and while offline ends load-more with the footer hidden (the true
        // argument).
        stopRefreshing();
        onLoadFailed();
        if (!NetUtils.isNetworkConnected()) {
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Called from hideLoading; the implementation decides how to roll back its paging state.
     */
    abstract void onLoadFailed();

    /**
     * 下拉刷新结束处理
     */
    protected void stopRefreshing() {
        mSrlRefresh.refreshComplete();
    }

    @Override
    public void showFirstPage(List<CommonOrderBean> commonOrders) {
        // Load-more is switched back on first because loadMoreEnd or an earlier short page may
        // have turned it off. setNewData then replaces the whole list, and
        // disableLoadMoreIfNotFullPage turns load-more off again when this page does not fill the
        // screen.
        mAdapter.setEnableLoadMore(true);
        stopRefreshing();
        mAdapter.setNewData(commonOrders);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showNextPage(List<CommonOrderBean> commonOrders) {
        // loadMoreComplete clears the footer's loading state before the page is appended, so the
        // next scroll to the end can request another page.
        mAdapter.loadMoreComplete();
        mAdapter.addData(commonOrders);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showNoMoreData() {
        // Shows the end-of-list footer and stops further onLoadMoreRequested calls until
        // showFirstPage re-enables load-more.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickFilter reports as too fast are dropped, so a double tap opens a single
        // screen.
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_home_item: //条目
                    CommonOrderBean commonOrderBean = (CommonOrderBean) adapter.getItem(position);
                    // An empty stored refresh token counts as logged out, and the login dialog is
                    // shown instead of the detail.
                    String refreshToken = spManager.getRefreshToken("");
                    if (TextUtils.isEmpty(refreshToken)) {
                        showLoginDialog();
                    } else {
                        openOrderDetail(commonOrderBean);
                    }
                    break;
            }
        }
    }

    private void openOrderDetail(CommonOrderBean commonOrderBean) {
        Bundle bundle = new Bundle();
        // The detail screen receives the order's borrow-order id under the key "id".
        bundle.putInt("id", commonOrderBean.getBorrowOrderId());
        openActivity(getContext(), HomeOrderDetailsActivity.class, bundle);
    }

    /**
     * 未登录弹出登录dialog
     */
    private void showLoginDialog() {
        new IOSAlertDialog(contextRef.get()).builder()
                .setTitle("")
                .setMsg("您还未登录平台\n先去登录吧")
                .setNegativeButton("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("去登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(contextRef.get(), LoginActivity.class, null);
            }
        }).show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StopHomeEvent event) {
        // Pull-to-refresh is enabled only when the reported offset is exactly 0; any other value,
        // such as -120, disables it. Because the subscription is sticky, the last posted offset is
        // applied as soon as onStart registers.
        int verticalOffset = event.getVerticalOffset();
        mSrlRefresh.setEnabled(verticalOffset == 0);
    }

    public BorrowOrderCriteriaInfo getCriteria(int type) {
        // Delegates to the presenter, so createPresenter must have run first; before that,
        // mPresenter is null.
        return mPresenter.getCriteria(type);
    }

}
