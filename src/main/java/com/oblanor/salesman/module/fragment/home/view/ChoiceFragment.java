/*
 * Shows the first home tab's order list and pages through it, going back to page 1 whenever
 * filters, data or login state change. Saved filter settings are read from spManager into
 * filterEvent, which every later page request reuses. pageNumber holds the last page asked of
 * mPresenter. A pull-to-refresh also posts a sticky UpdateHomeCommonEvent, and HomeFragment
 * answers it by reloading its banner and order marquee.
 */
package com.oblanor.salesman.module.fragment.home.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.eventbus.ChangeDataEvent;
import com.oblanor.salesman.eventbus.FilterChoiceDataEvent;
import com.oblanor.salesman.eventbus.LoginOutClearDataEvent;
import com.oblanor.salesman.eventbus.UpdateHomeCommonEvent;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.utils.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ChoiceFragment extends ParentFragment {

    /**
     * Read from the arguments in onCreate. HomeFragment creates this page with type 0, and without
     * the key it stays 0.
     */
    int chooseType;
    private int pageNumber = 1;
    private FilterChoiceDataEvent filterEvent;

    public static ChoiceFragment newInstance(int type) {
        ChoiceFragment fragment = new ChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_CHOOSE_TYPE",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("HOME_CHOOSE_TYPE")){
            chooseType = getArguments().getInt("HOME_CHOOSE_TYPE");
        }
    }

    /**
     * 根据保存的筛选条件重新加载第一页
     */
    public void reloadChoiceOrders() {
        // An empty stored string means no saved filter, so filterEvent is cleared and page 1 loads
        // unfiltered. The four price bounds come from their own keys and are set on top of the
        // parsed criteria.
        String storeFilterData = spManager.getRequestFilterData("CHOICE_FILTER_REQUEST", "");
        if (!TextUtils.isEmpty(storeFilterData)) {
            BorrowOrderCriteriaInfo criteriaInfo = GsonUtil.fromJson(storeFilterData, BorrowOrderCriteriaInfo.class);
            if (criteriaInfo != null) {
                filterEvent= new FilterChoiceDataEvent(criteriaInfo);
                filterEvent.setLoanPriceLeft(spManager.getLeftEditTextData("CHOICE_FILTER_LEFT_TEXT", ""));
                filterEvent.setLoanPriceRight(spManager.getRightEditTextData("CHOICE_FILTER_RIGHT_TEXT", ""));
                filterEvent.setOrderPriceLeft(spManager.getLeftEditTextData("CHOICE_FILTER_ORDER_PRICE_LEFT", ""));
                filterEvent.setOrderPriceRight(spManager.getRightEditTextData("CHOICE_FILTER_ORDER_PRICE_RIGHT", ""));
            }
        } else {
            filterEvent= null;
        }
        // Resetting to 1 lets onLoadMoreRequested continue at page 2.
        pageNumber = 1;
        mPresenter.loadChoiceOrders(spManager,pageNumber, filterEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_choice;
    }

    @Override
    void onLoadFailed() {
        // Only a failed load-more rolls the counter back, so the retry asks for the same page. For
        // example, page 3 fails, pageNumber returns to 2, and the next request increments it to 3
        // again.
        if (mAdapter.isLoading()) {
            --pageNumber;
        }
        mAdapter.loadMoreFail();
    }

    /**
     * These are sticky, main-thread subscriptions, so an event posted before registration is still
     * handled. Each of the three events reloads page 1 with the saved filters, and the event's own
     * contents are not read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FilterChoiceDataEvent dataEvent) {
        reloadChoiceOrders();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDataEvent event) {
        reloadChoiceOrders();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutClearDataEvent event) {
        reloadChoiceOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        ++pageNumber;
        mPresenter.loadChoiceOrders(spManager,pageNumber,filterEvent);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        mPresenter.loadChoiceOrders(spManager,pageNumber,filterEvent);
        EventBus.getDefault().postSticky(new UpdateHomeCommonEvent());
    }
}
