/*
 * Lists sales orders for the selected city in a pull-to-refresh, load-more list and opens an
 * order's details on tap. initData sets up the toolbar, whose updateCity call sets cityCode from
 * the saved city, and then wires the refresh layout and adapter. initView shows the loading view
 * and asks SaleOrderPresenter for the first page, so it relies on cityCode already being set.
 * pageNum is shared: refresh resets it to 1, load-more increments it before asking, and a failed
 * load-more decrements it. A city picked in NewSelectCityActivity comes back through
 * onActivityResult and reloads the list.
 */
package com.oblanor.salesman.module.home.sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.HomeOrderListAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.home.newselectcity.NewSelectCityActivity;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.CustomTitleBar;
import com.oblanor.salesman.widget.SpacesItemDecoration;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.util.List;

public class SaleActivity extends BaseNewActivity implements View.OnClickListener, BaseQuickAdapter
        .OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SaleContract.SaleView,
        RefreshLayout.OnRefreshListener {

    @BindView(R.id.common_title)
    CustomTitleBar mCommonTitle;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.rl_refresh)
    RefreshLayout mRlRefresh;

    private HomeOrderListAdapter orderAdapter;
    /**
     * Page asked of the presenter next; 1 replaces the list and larger values append to it.
     */
    private int pageNum = 1;
    private TextView cityView;
    /**
     * Sent with every request; updateCity stores it cut at the first ':'.
     */
    private String cityCode;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    /**
     * createPresenter goes through this factory, and the load calls cast presenter back to
     * SaleOrderPresenter, so an override must return one.
     */
    protected SaleOrderPresenter newPresenter() {
        return new SaleOrderPresenter(this);
    }

    @Override
    public void initData() {
        setupToolbar();

        mRlRefresh.setRefreshListener(this);
        mRlRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));

        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same ORDER_SALES type string is given to the adapter here and to the detail screen
        // when an item is tapped.
        orderAdapter = new HomeOrderListAdapter("ORDER_SALES");
        mRvRecyclerView.setAdapter(orderAdapter);
        mRvRecyclerView.addItemDecoration(new SpacesItemDecoration(20, 1, false));
        orderAdapter.bindToRecyclerView(mRvRecyclerView);
        orderAdapter.setOnLoadMoreListener(this, mRvRecyclerView);

        // The empty view is chosen once, from connectivity at setup, and is not swapped later if
        // the network changes.
        int layoutId = NetUtils.isNetworkConnected() ? R.layout.layout_no_sales_orders : R.layout
                .layout_no_network;
        orderAdapter.setEmptyView(layoutId, mRvRecyclerView);
        orderAdapter.setOnItemChildClickListener(this);
    }

    private void setupToolbar() {
        setTitleBackground(R.drawable.shape_seckill_tab_bg);
        setLeftIcon(R.mipmap.icon_back_white);
        setLineVisible(true);
        setTitleIcon(R.mipmap.icon_cheap_seckill);
        updateCity(spManager.getSelectCity(""), spManager.getSelectCityCode());
    }

    @Override
    public void initView() {
        showLoadingView();
        ((SaleOrderPresenter) presenter).loadOrders(pageNum, cityCode);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        ((SaleOrderPresenter) presenter).loadOrders(pageNum, cityCode);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onLoadMoreFail undoes it, so after a failed page 3 the
        // next attempt asks for page 3 again.
        pageNum++;
        ((SaleOrderPresenter) presenter).loadOrders(pageNum, cityCode);
    }

    @Override
    public void showOrders(List<CommonOrderBean> orders) {
        orderAdapter.setNewData(orders);
    }

    @Override
    public void appendOrders(List<CommonOrderBean> orders) {
        orderAdapter.addData(orders);
    }

    @Override
    public void onClick(View v) {
        // In this class only the city title text gets this listener, so a click here opens the
        // city picker with SOURCE 1.
        Bundle args = new Bundle();
        args.putInt("SOURCE", 1);
        openActivity(this, NewSelectCityActivity.class, args);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_home_item:
                // position indexes the adapter's current data, which holds every loaded page in
                // order.
                CommonOrderBean bean = orderAdapter.getData().get(position);
                Bundle args = new Bundle();
                // The detail screen gets the borrow order id under the "id" key.
                args.putInt("id", bean.getBorrowOrderId());
                args.putString("ORDER_TYPE", "ORDER_SALES");
                openActivity(this, HomeOrderDetailsActivity.class, args);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data is treated as a city choice.
        if (resultCode == 2 && data != null) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("CITY_CODE");

            // this.cityCode is kept trimmed at the first ':', so the new code is compared the same way.
            if (!TextUtils.equals(this.cityCode, cityCode.split(":")[0])) {
                // Stored uncut here; updateCity cuts it again, for example "A:B" to "A", and
                // redraws the title before page 1 reloads.
                this.cityCode = cityCode;
                updateCity(cityName, this.cityCode);

                onRefresh();
            }
        }
    }

    public void updateCity(String cityName, String cityCode) {
        // The title view is looked up and wired once, on the first call from setupToolbar; later
        // calls only change its text.
        if (cityView == null) {
            cityView = (TextView) findViewById(R.id.img_right);
            cityView.setVisibility(View.VISIBLE);
            cityView.setOnClickListener(this);
            cityView.setTextColor(getResources().getColor(R.color.white));
        }

        // Both values keep only the part before the first ':', so "Name:extra" shows as "Name".
        if (cityName.contains(":")) {
            cityName = cityName.split(":")[0];
        }

        if (cityCode.contains(":")) {
            this.cityCode = cityCode.split(":")[0];
        } else {
            this.cityCode = cityCode;
        }

        // A trailing "市" is dropped, which shortens the shown name by one character.
        if (cityName != null && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }

        setTextWithIcons(cityView, cityName, -1, R.mipmap.icon_down_white);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {
        // The presenter also calls this after every successful page, to end the pull-to-refresh
        // animation and hide the loading view.
        mRlRefresh.refreshComplete();
        hideLoadingView();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onLoadMoreComplete() {
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        orderAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        // Rolls back the increment from onLoadMoreRequested so the failed page is asked for again.
        pageNum--;
        orderAdapter.loadMoreFail();
    }
}
