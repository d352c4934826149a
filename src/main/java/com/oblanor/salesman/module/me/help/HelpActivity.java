/*
 * Shows a paged list of help questions with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped item. initView starts the first load through onRefresh. HelpPresenter
 * fetches each page and calls back showNewList, showMoreList, showLoadEnd or showEmpty, or
 * hideLoading when a request fails. pageNum is the shared paging cursor: onRefresh resets it to 1,
 * onLoadMoreRequested advances it, and failLoadMore steps it back after a failed load-more so that
 * the next request repeats the failed page.
 */
package com.oblanor.salesman.module.me.help;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.HelpAdapter;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.module.me.help.detail.HelpDetailActivity;
import com.oblanor.salesman.respbean.HelpBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

public class HelpActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, HelpContract.HelpView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout swipeRefresh;

    private HelpAdapter adapter;
    private int pageNum = 1; // 默认初始也为1
    /**
     * Weak reference to this activity, read when building the layout manager and when opening the
     * detail screen.
     */
    private WeakReference<Context> contextRef;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        setupRecycler();
    }

    private void setupRecycler() {
        contextRef = new WeakReference<>(this);

        adapter = new HelpAdapter();
        rvRecyclerView.setAdapter(adapter);
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        swipeRefresh.setRefreshListener(this);
        swipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));
        // The generic no-data empty view is set first. When there is no network it is replaced by
        // the no-network layout, and the header is shown together with the empty view only while
        // connected.
        adapter.setEmptyView(R.layout.layout_no_common_data, (ViewGroup) rvRecyclerView.getParent());
        TextView headerView = (TextView) getLayoutInflater().inflate(R.layout.layout_item_title, null);
        headerView.setText("常见问题");
        adapter.addHeaderView(headerView);
        if (!NetUtils.isNetworkConnected()) {
            adapter.setEmptyView(R.layout.layout_no_network, rvRecyclerView);
        }

        adapter.setHeaderAndEmpty(NetUtils.isNetworkConnected());
    }

    @Override
    public void initView() {
        setTitle("帮助中心");

        // Loads page 1 the same way a pull-to-refresh does, so the first display and every later
        // refresh share one path.
        onRefresh();
    }

    protected HelpPresenter newPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        // The presenter calls this after a failed request. It clears every kind of progress state,
        // and failLoadMore rolls pageNum back if a load-more was running.
        dismissLoading();
        failLoadMore();
        completeRefresh();
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
    }

    @Override
    public void showNewList(List<HelpBean.TotalBean> list) {
        // Load-more was switched off in onRefresh and is switched back on here once page 1 has
        // arrived.
        adapter.setEnableLoadMore(true); // 刷新完成之后 开启上拉加载更多
        swipeRefresh.refreshComplete();
        adapter.setNewData(list);
    }

    @Override
    public void showMoreList(List<HelpBean.TotalBean> list) {
        // Re-enables pull-to-refresh once a later page has been appended.
        swipeRefresh.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(list);
    }

    @Override
    public void showLoadEnd() {
        adapter.loadMoreEnd(false); // 数据全部加载完毕
    }

    @Override
    public void showEmpty() {
        showMessage("没有帮助数据");
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        ((HelpPresenter) presenter).loadPage(pageNum);
        adapter.setEnableLoadMore(false); // 刷新期间禁用加载更多
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any refresh animation before paging, so the refresh and load-more states don't
        // overlap.
        completeRefresh();
        ++pageNum;
        ((HelpPresenter) presenter).loadPage(pageNum);
    }

    /**
     * 刷新图标完成
     */
    private void completeRefresh() {
        swipeRefresh.refreshComplete();
    }

    private void failLoadMore() {
        // Example: loading page 3 fails while the adapter is loading, so pageNum drops back to 2
        // and the next load-more asks for page 3 again.
        if (adapter.isLoading()) { // 加载失败时回退页码
            pageNum--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeated taps. The item is passed under the "help" key, which
        // HelpDetailActivity reads back.
        if (!ClickFilter.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("help", this.adapter.getItem(position));
            openActivity(contextRef.get(), HelpDetailActivity.class, bundle);
        }
    }
}
