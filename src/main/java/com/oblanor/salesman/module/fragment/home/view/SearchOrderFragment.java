/*
 * Lists orders matching the saved search filter, paging through them with
 * OrderPresenter.loadSearchOrders. reloadSearchOrders rebuilds the filter from values stored in
 * spManager and restarts at page 1. It runs whenever a filter, data-change or logout event
 * arrives. Refresh restarts at page 1 with the current filter, load-more asks for the next page,
 * and onLoadFailed steps the page back so a failed page is requested again.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.eventbus.ChangeDataEvent;
import com.oblanor.salesman.eventbus.FilterSearchDataEvent;
import com.oblanor.salesman.eventbus.LoginOutClearDataEvent;
import com.oblanor.salesman.eventbus.UpdateHomeCommonEvent;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.utils.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 搜索后的订单
 */

public class SearchOrderFragment extends ParentFragment {

    /**
     * Number of the page last requested; the first page is 1.
     */
    private int pageIndex = 1;
    private FilterSearchDataEvent filterEvent;
    int homeChooseType;

    public static SearchOrderFragment newInstance(int homeChooseType) {
        SearchOrderFragment searchOrderFragment = new SearchOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_CHOOSE_TYPE", homeChooseType);
        searchOrderFragment.setArguments(bundle);
        return searchOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the arguments set by newInstance; without that key the field stays 0.
        if (getArguments().containsKey("HOME_CHOOSE_TYPE")) {
            homeChooseType = getArguments().getInt("HOME_CHOOSE_TYPE");
        }
    }

    public void reloadSearchOrders() {
        // An empty stored request means no filter: filterEvent becomes null and null is passed to
        // the presenter.
        String filterSearchRequest = spManager.getRequestFilterData("SEARCH_FILTER_REQUEST", "");
        if (!TextUtils.isEmpty(filterSearchRequest)) {
            BorrowOrderCriteriaInfo criteriaInfo = GsonUtil.fromJson(filterSearchRequest, BorrowOrderCriteriaInfo.class);
            if (criteriaInfo != null) {
                // The stored criteria are combined with four saved text values, the left and right
                // bounds for loan price and order price, each read with an empty default.
                filterEvent = new FilterSearchDataEvent(criteriaInfo);
                String leftEditTextData = spManager.getLeftEditTextData("SEARCH_FILTER_LEFT_TEXT", "");
                filterEvent.setLoanPriceLeft(leftEditTextData);
                String rightEditTextData = spManager.getRightEditTextData("SEARCH_FILTER_RIGHT_TEXT", "");
                filterEvent.setLoanPriceRight(rightEditTextData);
                String orderLeftEditTextData = spManager.getLeftEditTextData("SEARCH_FILTER_ORDER_PRICE_LEFT", "");
                filterEvent.setOrderPriceLeft(orderLeftEditTextData);
                String orderRightEditTextData = spManager.getRightEditTextData("SEARCH_FILTER_ORDER_PRICE_RIGHT", "");
                filterEvent.setOrderPriceRight(orderRightEditTextData);
            }
        } else
            filterEvent = null;
        pageIndex = 1;
        mPresenter.loadSearchOrders(spManager, pageIndex, filterEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_searchorder;
    }

    /**
     * These handlers run on the main thread, like load-more and refresh, which use the same page
     * index and filter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FilterSearchDataEvent event) {
        // The event's own contents are ignored and the filter is re-read from storage. Since the
        // subscription is sticky, the last posted event is also delivered when onStart registers,
        // which triggers a reload.
        reloadSearchOrders();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDataEvent event) {
        reloadSearchOrders();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutClearDataEvent event) {
        reloadSearchOrders();
    }

    //刷新
    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.loadSearchOrders(spManager, pageIndex, filterEvent);
        // Posted sticky, so subscribers that register later still receive the latest one.
        EventBus.getDefault().postSticky(new UpdateHomeCommonEvent());
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        stopRefreshing();
        // The page is bumped before the request; if the request fails, onLoadFailed takes the step
        // back.
        pageIndex++;
        mPresenter.loadSearchOrders(spManager, pageIndex, filterEvent);
    }

    @Override
    void onLoadFailed() {
        // Only a load-more in progress moved the page forward, so only then is it stepped back.
        // For example, a failed request for page 3 leaves pageIndex at 2, and the next load-more
        // asks for 3 again.
        if (mAdapter.isLoading()) {
            pageIndex--;
        }
        mAdapter.loadMoreFail();
    }

}
