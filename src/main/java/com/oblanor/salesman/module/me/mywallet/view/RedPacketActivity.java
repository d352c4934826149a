/*
 * Shows a paged list of red packets with pull-to-refresh and load-more, with
 * RedPacketListPresenter fetching pages and calling back into the view methods here. A refresh
 * resets pageIndex to 1 and turns load-more off until showRedPackets puts in the first page. Each
 * load-more raises pageIndex by one, and onError steps it back if that load-more failed. The list
 * header shows the total count in two colours, and tapping a row opens RedPacketDetailActivity
 * with that row's bag.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.RedPackageAdapter;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.module.fragment.home.SpaceItemDecoration;
import com.oblanor.salesman.module.me.mywallet.contract.RedPacketContract;
import com.oblanor.salesman.module.me.mywallet.presenter.RedPacketListPresenter;
import com.oblanor.salesman.respbean.RedPacketBean;
import com.oblanor.salesman.utils.DensityUtil;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.ColorPhrase;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

public class RedPacketActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, RedPacketContract.RedPacketListView,
        RefreshLayout.OnRefreshListener {

    /**
     * Weak reference to this activity, used as the Context for the layout manager, item spacing,
     * colours and navigation.
     */
    private WeakReference<Context> contextRef;
    private RedPackageAdapter adapter;

    /**
     * One-based number of the last page requested. Refresh sets it to 1, load-more adds 1, and
     * rollbackLoadMore takes 1 back.
     */
    private int pageIndex = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout swipeRefresh;
    /**
     * Not bound by ButterKnife; createHeaderView finds it in the list header, so it stays null
     * until setupRecyclerView has run.
     */
    TextView totalTv;

    @Override
    protected BasePresenter createPresenter() {
        // onRefresh and onLoadMoreRequested cast presenter to RedPacketListPresenter, so this must
        // keep returning that type.
        return newPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void initData() {
        setTitle("红包");
        contextRef = new WeakReference<>(this);
        swipeRefresh.setRefreshListener(this);
        // onRefresh uses adapter, which setupRecyclerView creates two lines below, so adapter
        // creation must stay ahead of any refresh callback.
        swipeRefresh.autoRefresh(200);
        swipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));
        setupRecyclerView();
    }

    /**
     * 设置红包列表
     */
    private void setupRecyclerView() {
        adapter = new RedPackageAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        //Item分割线
        mRecyclerView.addItemDecoration(
                new SpaceItemDecoration(DensityUtil.dip2px(contextRef.get(), 6)));

        // The header holds totalTv, which showTotalCount fills once the presenter reports the
        // total.
        adapter.addHeaderView(createHeaderView());

        // Offline at setup time, the list shows the no-network layout as its empty view in place
        // of an empty list.
        if (!(NetUtils.isNetworkConnected())) {
            adapter.setEmptyView(R.layout.layout_no_network, mRecyclerView);
        }
    }

    @Override
    public void initView() {
    }

    protected RedPacketListPresenter newPresenter() {
        return new RedPacketListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package;
    }

    /**
     * 跳转到查看该种类红包详情页面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Bundle bundle = new Bundle();
        // Reads the row through the adapter field rather than the parameter and passes its red bag
        // under "red_packet_detail", the key RedPacketDetailActivity.initView looks for.
        bundle.putSerializable("red_packet_detail", this.adapter.getData().get(position).getRedBag());
        openActivity(contextRef.get(), RedPacketDetailActivity.class, bundle);
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void onError() {
        dismissLoading();
        // Stops both the refresh indicator and a pending load-more, since the failed request may
        // have come from either one.
        finishRefresh();
        rollbackLoadMore();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        ((RedPacketListPresenter) presenter).loadRedPackets(pageIndex);
        // Load-more stays off while page 1 loads so no page-2 request can overlap it;
        // showRedPackets turns it back on.
        adapter.setEnableLoadMore(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Ends any refresh animation before the next page is requested.
        finishRefresh();
        pageIndex += 1;
        ((RedPacketListPresenter) presenter).loadRedPackets(pageIndex);
    }

    private void finishRefresh() {

        swipeRefresh.refreshComplete();
    }

    /**
     * 回滚
     */
    private void rollbackLoadMore() {
        // Undoes the increment only when a load-more was in flight. For example, with pages 1 and
        // 2 shown, a failed request for page 3 sets pageIndex back to 2, so the next load-more
        // asks for 3 again. A failed refresh leaves it at 1.
        if (adapter.isLoading()) {
            pageIndex -= 1;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void showRedPackets(List<RedPacketBean> redPackets) {
        adapter.setEnableLoadMore(true);
        finishRefresh();
        // Replaces every row with the first page; later pages are appended by showMoreRedPackets.
        adapter.setNewData(redPackets);

    }

    @Override
    public void showMoreRedPackets(List<RedPacketBean> redPackets) {
        // Turns pull-to-refresh back on before the loaded rows are appended.
        swipeRefresh.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(redPackets);
    }

    @Override
    public void noMoreRedPackets() {
        // With false, the end-of-list footer stays visible rather than being removed.
        adapter.loadMoreEnd(false);
    }


    @Override
    public void showTotalCount(int total) {
        showViews(totalTv);
        // The braces mark the part ColorPhrase colours red. A total of 3 gives "共{3}个可用红包", with 3
        // in red and the rest in black.
        String text = "共{" + total + "}个可用红包";
        CharSequence charSequence = ColorPhrase.from(text).withSeparator("{}")
                .innerColor(ContextCompat.getColor(contextRef.get(), R.color.red))
                .outerColor(ContextCompat.getColor(contextRef.get(), R.color.black))
                .format();
        totalTv.setText(charSequence);
    }

    @Override
    public void showEmptyRedPackets() {
        // Swaps in the no-red-packets layout as the empty view.
        adapter.setEmptyView(R.layout.layout_no_red_packets);
    }

    /*******************Other********************/
    private View createHeaderView() {
        // Inflates against the recycler's parent for layout params but with attachToRoot false,
        // since the adapter adds the header itself.
        View header = getLayoutInflater().inflate(R.layout.item_red_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        totalTv = header.findViewById(R.id.red_total_tv);
        return header;
    }
}
