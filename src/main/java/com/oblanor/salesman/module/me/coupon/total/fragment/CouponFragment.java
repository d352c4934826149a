/*
 * Shows one tab of the coupon list, holding coupons of the single status passed in as the "type"
 * argument. It asks CouponPresenter for page 1 on start and on pull-to-refresh, and for the next
 * page when the adapter requests more. The presenter answers with showNewData for page 1, or with
 * appendData plus showLoadMoreEnd or loadMoreComplete for later pages. pageNum is the shared
 * cursor: refresh resets it to 1, load-more increments it, and a failed load-more decrements it in
 * hideLoading. Tapping a coupon opens TopUpActivity with that coupon.
 */
package com.oblanor.salesman.module.me.coupon.total.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.CouponAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.util.List;

public class CouponFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CouponContract.CouponView, RefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.rl_refresh)
    RefreshLayout mRlRefresh;
    private CouponAdapter adapter;
    /**
     * Page currently requested or shown, starting at 1 for the first page.
     */
    private int pageNum = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static CouponFragment newInstance(String status) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        // initListener reads the status back and passes it to the presenter as the request type.
        args.putString("type", status);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    protected CouponPresenter newPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mRlRefresh.setRefreshHeader(new SalesmanRefreshHeader(getActivity()));
        mRlRefresh.setRefreshListener(this);

        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter();
        mRvRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRvRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.layout_coupon_empty_view);
        // Load-more stays off until showNewData has added the first page, so it cannot fire on the
        // empty list.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        // setType must run before loadCoupons, because the request reads the type at call time.
        // getArguments is set only by newInstance.
        String type = getArguments().getString("type");
        ((CouponPresenter) presenter).setType(type);
        showLoading();
        ((CouponPresenter) presenter).loadCoupons(pageNum);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so a page request cannot overlap the reload of
        // page 1; showNewData turns it back on.
        adapter.setEnableLoadMore(false);
        pageNum = 1;
        ((CouponPresenter) presenter).loadCoupons(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any pull-to-refresh animation still showing before the next page is requested.
        mRlRefresh.refreshComplete();
        pageNum++;
        ((CouponPresenter) presenter).loadCoupons(pageNum);
    }

    @Override
    public void showNewData(List<UserCouponBean.DataBean> dataBeans) {
        adapter.setNewData(dataBeans);
        mRlRefresh.refreshComplete();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void appendData(List<UserCouponBean.DataBean> dataBeans) {
        adapter.addData(dataBeans);
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // a failed page load rolls the page counter back
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
            // For example, if the request for page 3 fails, pageNum goes back to 2, so the next
            // load-more asks for page 3 again.
            pageNum--;
        } else {
            // Otherwise the failure came from a page-1 load, so only the refresh indicator needs
            // to stop.
            mRlRefresh.refreshComplete();
        }
    }

    @Override
    public void showNetworkError() {
        // Only dismisses the loading dialog; the presenter calls this on success as well as on
        // error.
        hideLoadingDialog();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are ignored, so the top-up screen opens once.
        if (!ClickFilter.isFastClick()) {
            Bundle bundle = new Bundle();
            // this.adapter is the field, which the parameter of the same name shadows. The tapped
            // coupon goes to TopUpActivity as a serializable extra.
            bundle.putSerializable("coupon", this.adapter.getData().get(position));
            openActivity(getActivity(), TopUpActivity.class, bundle);
        }
    }
}
