/*
 * Shows one city's seckill orders for one time point in a refreshable, paged list, with a
 * countdown above it. The city and time point come from the fragment arguments. initListener
 * passes both to the presenter and requests page 1. Pull-to-refresh reloads page 1, and load-more
 * asks for the next page; hideLoading takes that page back if the load-more fails. The presenter
 * answers through the view callbacks. These replace or append rows, switch the empty view's text
 * for a sale that has not started or has ended, and start a CountDownTimer. The presenter formats
 * each tick of that timer, and the timer's finish makes it reload.
 */
package com.oblanor.salesman.module.me.seckill.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.HomeOrderListAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.SpacesItemDecoration;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.util.List;

public class SeckillFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SeckillContract.SeckillOrdersView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_seckill_type)
    TextView mTvSeckillType;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.rl_refresh)
    RefreshLayout mRlRefresh;
    @BindView(R.id.tv_seckill_second)
    TextView mTvSeckillSecond;
    @BindView(R.id.tv_seckill_minute)
    TextView mTvSeckillMinute;
    @BindView(R.id.tv_seckill_hour)
    TextView mTvSeckillHour;
    private HomeOrderListAdapter orderAdapter;
    /**
     * Page last requested, counting from 1. Refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * The running countdown, or null when none runs. showCountDown tests it, and onFinish and
     * onDestroy cancel and clear it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both are taken from the empty-order layout. showSeckillEnd and showSeckillSoon change them.
     */
    private TextView mTvNoOrder;
    private ImageView mIvNoOrder;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to SeckillPresenter throughout this class depend on newPresenter returning
        // one.
        return newPresenter();
    }

    /**
     * initListener reads the arguments back under the same "city" and "timePoint" keys, so the
     * keys must stay in step.
     */
    public static Fragment newInstance(String city, String timePoint) {
        SeckillFragment fragment = new SeckillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("timePoint", timePoint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        mRlRefresh.setRefreshHeader(new SalesmanRefreshHeader(getActivity()));
        mRlRefresh.setRefreshListener(this);
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRvRecyclerView.addItemDecoration(new SpacesItemDecoration(20, 1, false));
        // The same "seckill_order" value is passed as ORDER_TYPE when an order's details are
        // opened.
        orderAdapter = new HomeOrderListAdapter("seckill_order");
        mRvRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(this, mRvRecyclerView);
        orderAdapter.setEmptyView(createEmptyView());
        // Load-more stays off until showOrders has filled a first page, so an empty list does not
        // call onLoadMoreRequested.
        orderAdapter.setEnableLoadMore(false);
        orderAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initListener() {
        // City and time point must reach the presenter before the first loadOrders, because the
        // request reads them from the presenter's fields.
        Bundle arguments = getArguments();
        String city = arguments.getString("city");
        ((SeckillPresenter) presenter).setCity(city);
        String timePoint = arguments.getString("timePoint");
        ((SeckillPresenter) presenter).setTimePoint(timePoint);
        ((SeckillPresenter) presenter).loadOrders(pageNum);
    }

    protected SeckillPresenter newPresenter() {
        return new SeckillPresenter(this);
    }

    private View createEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View viewNetwork = inflater.inflate(R.layout.layout_no_network, null);
        View viewEmpty = inflater.inflate(R.layout.layout_seckill_empty, null);

        TextView tvNoOrder = viewEmpty.findViewById(R.id.tv_no_order);
        tvNoOrder.setText("啊呀，该城市暂时没有订单");
        mTvNoOrder = viewEmpty.findViewById(R.id.tv_no_order);
        mIvNoOrder = viewEmpty.findViewById(R.id.iv_no_order_image);

        // The network check runs once, when initView builds the empty view, so the choice between
        // the two layouts is fixed for the fragment's life.
        boolean networkConnected = NetUtils.isNetworkConnected();
        if (networkConnected) {
            return viewEmpty;
        }
        return viewNetwork;
    }

    @Override
    public void onRefresh() {
        // Load-more is off while page 1 reloads. showOrders switches it back on.
        orderAdapter.setEnableLoadMore(false);
        pageNum = 1;
        ((SeckillPresenter) presenter).loadOrders(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends any refresh indicator before paging on. pageNum is raised before the request, and
        // hideLoading lowers it if the request fails.
        mRlRefresh.refreshComplete();
        pageNum++;
        ((SeckillPresenter) presenter).loadOrders(pageNum);
    }

    @Override
    public void showOrders(List<CommonOrderBean> borrowOrders) {
        mRlRefresh.refreshComplete();
        orderAdapter.setNewData(borrowOrders);
        // Load-more is enabled first, so that a first page that does not fill the screen leaves
        // it disabled.
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void appendOrders(List<CommonOrderBean> borrowOrders) {
        orderAdapter.addData(borrowOrders);
    }

    @Override
    public void showLoadMoreEnd() {
        orderAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void showSeckillEnd() {
        // Removing the rows lets the adapter show its empty view, which then carries the ended
        // text and image.
        if (orderAdapter.getData().size() > 0) {
            orderAdapter.getData().clear();
            orderAdapter.notifyDataSetChanged();
        }

        mRlRefresh.refreshComplete();
        mTvNoOrder.setText(getString(R.string.seckill_end));
        mIvNoOrder.setImageResource(R.mipmap.icon_seckill_end);
    }

    @Override
    public void showSeckillSoon() {
        mRlRefresh.refreshComplete();
        // Rows are left as they are here, and the image is the same one used for the ended state;
        // only the text differs.
        mTvNoOrder.setText(getString(R.string.seckill_soon));
        mIvNoOrder.setImageResource(R.mipmap.icon_seckill_end);
    }

    @Override
    public void showCountDown(int countDownNum) {
        // A call starts a timer only when none runs; later countdown values are ignored until the
        // timer has finished.
        if (countDownTimer == null) {
            // The presenter adds one second to the server value. For example, 90 becomes 91,
            // giving a 91000 ms timer that ticks every 1000 ms.
            countDownTimer = new CountDownTimer(countDownNum * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ((SeckillPresenter) presenter).updateCountDown(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // The field is cleared, so the countdown of resetSeckill's reload starts a
                    // new timer.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    ((SeckillPresenter) presenter).resetSeckill();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void showSeckillType(String type) {
        mTvSeckillType.setText(type);
    }

    @Override
    public void clearOrders() {
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCountDownTime(String hours, String minutes, String seconds) {
        mTvSeckillHour.setText(hours);
        mTvSeckillMinute.setText(minutes);
        mTvSeckillSecond.setText(seconds);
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
    public void showNetworkError() {
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // A failing load-more undoes the pageNum++ from onLoadMoreRequested, so a retry asks for
        // the same page. Otherwise the refresh indicator is ended.
        if (this.orderAdapter.isLoading()) {
            pageNum--;
            this.orderAdapter.loadMoreFail();
        } else {
            mRlRefresh.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from reaching the presenter after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_home_item:
                // position indexes the adapter data. The order id, isKilled flag and order type go
                // to the details screen under these keys.
                CommonOrderBean commonOrderBean = this.orderAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", commonOrderBean.getBorrowOrderId());
                bundle.putInt("isKilled", commonOrderBean.getIsKilled());
                bundle.putString("ORDER_TYPE", "seckill_order");
                openActivity(getActivity(), HomeOrderDetailsActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
