/*
 * Shows one tab of the user's accepted orders as a paged pull-to-refresh list, and for contract
 * users on the unpaid tab lets them tick orders and pay for them together. Order type and contract
 * flag come from the arguments, and requests go through MyOrdersPresenter, which answers through
 * the MyOrdersView callbacks. pageIndex is shared by refresh, load-more and the failure path, and
 * adapter.isLoading() decides whether a result is appended or replaces the list. Checked state
 * lives on each CommonOrderBean, and totalPrice is recomputed from it after every selection change
 * or deletion and then handed to the payment screen.
 */
package com.oblanor.salesman.module.me.myorders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.HomeOrderListAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.home.orderdetails.paymentorder.PaymentOrderDetailActivity;
import com.oblanor.salesman.module.home.payment.view.PaymentActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.respbean.MyOrderListBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.SpacesItemDecoration;
import com.oblanor.salesman.widget.dialog.AlertDialog;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonOrderFragment extends BaseFragment
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeOrderListAdapter.onChecked, MyOrdersContract.MyOrdersView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    RefreshLayout mSrlRefresh;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_total_gold)
    TextView mTvTotalGold;
    @BindView(R.id.rv_header)
    RelativeLayout mRvHeader;
    private MyOrdersPresenter ordersPresenter;
    private HomeOrderListAdapter adapter;
    /**
     * Set to 1 by onRefresh, raised by onLoadMoreRequested before the request, and lowered again
     * by loadMoreError, so a retried load-more asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Filled in initView before setupRecyclerView runs, because the layout manager, refresh
     * header, empty view and dialogs all read it; updateEmptyView casts it to Activity.
     */
    private WeakReference<Context> contextRef;
    // 1：待付款，2：已付款，3：已完结
    private int orderType = 0;
    /**
     * Set on a delete tap and read both by the confirm dialog and by removeDeletedOrder, so it
     * always points at the most recent delete tap.
     */
    private int deletePosition;
    private boolean isContractUser;
    private TextView noOrderTips;
    /**
     * Whole-coin sum of the checked orders, rebuilt by updateTotalGold and sent as priceAmount in
     * goToPayment.
     */
    private int totalPrice;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * MyOrdersActivity calls this with types 1, 2 and 3; the two keys are read back in initView.
     */
    public static CommonOrderFragment newInstance(int orderType, final boolean isContractUser) {
        final Bundle args = new Bundle();
        args.putInt("ORDER_TYPE", orderType);
        args.putBoolean("CONTRACT_USER_STATE", isContractUser);
        final CommonOrderFragment fragment = new CommonOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView(View view) {
        contextRef = new WeakReference<>(getActivity());
        final Bundle bundle = getArguments();
        // getArguments() returns null when no arguments were set, so the fragment has to be
        // created through newInstance.
        if (bundle.containsKey("ORDER_TYPE")) {
            orderType = bundle.getInt("ORDER_TYPE");
        }
        if (bundle.containsKey("CONTRACT_USER_STATE")) {
            isContractUser = bundle.getBoolean("CONTRACT_USER_STATE");
        }
        // Runs before setupListeners because the listeners are attached to the adapter that is
        // built here.
        setupRecyclerView();
        setupListeners();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter = new HomeOrderListAdapter("order_me");
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20, 1, false));
        // Binding lets setEmptyView take a layout id, as in the offline case below, because the
        // adapter inflates that layout against its bound RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);

        mSrlRefresh.setRefreshHeader(new SalesmanRefreshHeader(contextRef.get()));
        // The offline empty view is only set here; a later empty result replaces it through
        // updateEmptyView.
        if (!NetUtils.isNetworkConnected()) {
            adapter.setEmptyView(R.layout.layout_no_network);
        }
        // Only the completed tab, and the unpaid tab for contract users, put the adapter in delete
        // mode; the unpaid tab also shows the select-all and total header.
        if (orderType == 3) {
            adapter.setDeleteMode(true);
        }
        if (orderType == 1 && isContractUser) {
            showViews(mRvHeader);
            adapter.setContractUser(isContractUser);
            adapter.setDeleteMode(true);
        }
    }

    private void setupListeners() {
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnCheckedListener(this);

        mSrlRefresh.setRefreshListener(this);

        mCbSelectAll.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Clears the new-order red dot flag, then autoRefresh starts the first load through
        // onRefresh.
        spManager.putNewOrderRedDot(false);
        mSrlRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected MyOrdersPresenter initPresenter() {
        ordersPresenter = new MyOrdersPresenter(this);
        return ordersPresenter;
    }

    @Override
    public void showOrders(MyOrderListBean myOrderListBean) {
        final List<CommonOrderBean> orderList = myOrderListBean.getOrders();
        // A load-more is in progress, so the page is appended. For example, with totalSize 25,
        // reaching 25 loaded rows ends paging, while 20 loaded rows leaves load-more open.
        if (adapter.isLoading()) {
            adapter.addData(orderList);
            if (myOrderListBean.getTotalSize() <= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mSrlRefresh.setEnabled(true);
        } else {
            // This is a refresh result: the list is replaced, and the total label and select-all
            // box go back to zero and unchecked.
            finishRefresh();
            adapter.setNewData(orderList);
            adapter.disableLoadMoreIfNotFullPage();
            updateEmptyView();
            mTvTotalGold.setText("共0金币");
            mCbSelectAll.setChecked(false);
        }
    }

    private void updateEmptyView() {
        // The empty view is shown only for an empty first page; after later pages have loaded, an
        // empty list after a delete keeps no empty view.
        if (pageIndex == 1 && adapter.getData().size() == 0) {
            final View emptyView = ((Activity) contextRef.get()).getLayoutInflater().inflate(R.layout.layout_no_my_orders, (ViewGroup) mRecyclerView.getParent(), false);
            noOrderTips = (TextView) emptyView.findViewById(R.id.no_my_order_tips);
            noOrderTips.setText("啊呀，您还木有该类订单");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(content);
    }

    @Override
    public void removeDeletedOrder() {
        // Called after the server delete succeeds. It removes the row saved in deletePosition, and
        // the total no longer counts it.
        adapter.remove(deletePosition);
        updateEmptyView();
        updateTotalGold();
    }

    @Override
    public void goToPayment(ArrayList<Integer> orderIdList) {
        final Bundle paymentBundle = new Bundle();
        paymentBundle.putIntegerArrayList("ORDER_IDS_LIST", orderIdList);
        // totalPrice is an int here and goes out as a double, so a total of 35 is sent as 35.0.
        paymentBundle.putInt("id", -1);
        paymentBundle.putString("ORDER_TYPE", "A_KEY_PAY");
        paymentBundle.putDouble("priceAmount", totalPrice);
        paymentBundle.putString("isChosen", "10");
        openActivity(getActivity(), PaymentActivity.class, paymentBundle);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Contract users on the unpaid tab load through loadOrdersByPage; every other case passes
        // the tab type to loadOrders.
        if (orderType == 1 && isContractUser) {
            ordersPresenter.loadOrdersByPage(pageIndex, spManager);
        } else {
            ordersPresenter.loadOrders(pageIndex, orderType, spManager);
        }
        // Stops a scroll to the bottom from starting a load-more while page 1 is still pending.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends a pull-refresh first so that both indicators are not running at once; the page
        // number is raised before the request goes out.
        finishRefresh();
        pageIndex += 1;
        if (orderType == 1 && isContractUser) {
            ordersPresenter.loadOrdersByPage(pageIndex, spManager);
        } else {
            ordersPresenter.loadOrders(pageIndex, orderType, spManager);
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only on the select-all box. Orders with statusTag 4 are always left
        // unchecked; for example, tags [1, 4, 1] with the box checked end up as [true, false,
        // true].
        boolean isChecked = mCbSelectAll.isChecked();
        final List<CommonOrderBean> checkedForAllList = adapter.getData();
        for (int i = 0; i < checkedForAllList.size(); i++) {
            final CommonOrderBean bean = checkedForAllList.get(i);
            bean.setChecked(bean.getStatusTag() != 4 && isChecked);
        }
        adapter.notifyDataSetChanged();
        updateTotalGold();
    }

    @Override
    public void checkedItem(boolean checked, int position) {
        final CommonOrderBean bean = adapter.getData().get(position);
        // Taps on statusTag 4 orders do not change the bean, the header or the total.
        if (bean.getStatusTag() != 4) {
            bean.setChecked(checked);
            updateSelectAllState(checked);
            updateTotalGold();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated fast taps are dropped before any row action runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                deletePosition = position;
                showDeleteConfirmDialog();
                break;

            case R.id.rl_home_item:
                //跳转到当前订单的详情页
                final CommonOrderBean orderBean = (CommonOrderBean) adapter.getData().get(position);
                final Bundle bundle = new Bundle();
                bundle.putInt("id", orderBean.getAcceptOrderId());
                bundle.putInt("borrowOrderId", orderBean.getBorrowOrderId());
                bundle.putString("ORDER_TYPE", "MY_ORDERS");
                openActivity(contextRef.get(), PaymentOrderDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showDeleteConfirmDialog() {
        new AlertDialog(contextRef.get()).builder().setMsg("确认删除该订单？").setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isContractUser) {
                            // Contract users delete by borrowOrderId through the batch call,
                            // others by acceptOrderId; on success the presenter calls
                            // removeDeletedOrder, which uses the same deletePosition.
                            final int borrowId = adapter.getData().get(deletePosition).getBorrowOrderId();
                            ordersPresenter.batchDeleteOrders(borrowId);
                        } else {
                            final int orderId = adapter.getData().get(deletePosition).getAcceptOrderId();
                            ordersPresenter.deleteAcceptedOrder(orderId);
                        }
                    }
                }).show();
    }

    private void updateSelectAllState(boolean isChecked) {
        // Unchecking an item always clears select-all; only a check can set it again, and only
        // after a full scan.
        boolean isAllChecked = false;
        if (isChecked) {
            // 判断所有item选项是否都已选中，是的话，全选按钮设为选中
            final List<CommonOrderBean> checkedForAllList = adapter.getData();
            for (int i = 0; i < checkedForAllList.size(); i++) {
                final CommonOrderBean bean = checkedForAllList.get(i);
                // 如果存在已完结的选项，忽略
                if (bean.getStatusTag() != 4 && !bean.isChecked()) {
                    break;
                } else if (i == checkedForAllList.size() - 1) {
                    isAllChecked = true;
                }
            }
        }
        mCbSelectAll.setChecked(isAllChecked);
    }

    private void updateTotalGold() {
        totalPrice = 0;
        final List<CommonOrderBean> orderAmountList = adapter.getData();
        for (CommonOrderBean bean : orderAmountList) {
            if (bean.isChecked()) {
                // Each price is parsed as a double and cut to an int before it is added, so "12.9"
                // and "3.5" give 15, not 16; a price that is not a number throws.
                totalPrice += (int) Double.parseDouble(bean.getPriceAmount());
            }
        }
        mTvTotalGold.setText("共" + totalPrice + "金币");
    }

    public void payCheckedOrders() {
        // The presenter gets the whole list, checked flags included, not only the selected orders.
        ordersPresenter.payCheckedOrders(adapter.getData());
    }

    private void finishRefresh() {
        mSrlRefresh.refreshComplete();
    }

    private void loadMoreError() {
        // The page number is rolled back only while a load-more is running; the footer is switched
        // to its failed state in every case.
        if (adapter.isLoading()) {
            pageIndex -= 1;
        }
        adapter.loadMoreFail();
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
        // Every hide also runs loadMoreError, so a load-more that is still shown as loading ends
        // in the failed state and its page is requested again next time.
        hideLoadingDialog();
        // 结束刷新页面或加载更多页面
        finishRefresh();
        loadMoreError();
    }

    @Override
    public void showNetworkError() {
        hideLoadingDialog();
    }

}
