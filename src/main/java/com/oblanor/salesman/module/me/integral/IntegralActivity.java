/*
 * Shows the user's points in a header above a paged list of point records. The header holds the
 * current balance, the points earned and used, the exchange rate, and a form that converts a typed
 * gold amount into the points it costs. initView first calls checkSignIn, which ends by loading
 * the exchange info, and then loads page 1 of the records; pull-to-refresh reloads both. The
 * header's TextViews are filled by IntegralPresenter callbacks. pageNum is the paging cursor that
 * onRefresh resets, onLoadMoreRequested advances and hideLoading rolls back after a failed
 * load-more. A successful exchange calls refreshData, which reruns the refresh.
 */
package com.oblanor.salesman.module.me.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.IntegralAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.respbean.ExchangeFlowBean;
import com.oblanor.salesman.respbean.ExchangeInfoBean;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;
import com.oblanor.salesman.widget.dialog.SignDialog;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.util.List;

public class IntegralActivity extends BaseNewActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, IntegralContract.IntegralView, RefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.sl_refresh)
    RefreshLayout mSlRefresh;
    /**
     * The header views below live in the separately inflated header layout rather than the
     * activity layout, so bindHeaderViews finds them instead of the view binding.
     */
    private TextView tvConvertRatio;
    private TextView tvUsedIntegral;
    private TextView tvCurrentIntegral;
    private AutoEditText convertGoldInput;
    private TextView tvNeedIntegral;
    private IntegralAdapter adapter;
    private int pageNum = 1;
    /**
     * Points-to-gold rate from the last exchange info response. buildRateText divides by it.
     */
    private double exchangeRate;
    private TextView tvGetIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    protected IntegralPresenter newPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.my_integral));

        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralAdapter();
        mRvRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(createHeaderView());
        mSlRefresh.setRefreshListener(this);
        mSlRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));
        // Load-more is attached to the RecyclerView and switched off while the first page doesn't
        // fill the screen.
        adapter.setOnLoadMoreListener(this, mRvRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initView() {
        ((IntegralPresenter) presenter).checkSignIn();
        ((IntegralPresenter) presenter).loadFlowList(pageNum);
    }

    private View createHeaderView() {
        ViewGroup parent = (ViewGroup) mRvRecyclerView.getParent();
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // that parent's layout params without adding it there.
        View headerView = LayoutInflater.from(this).inflate(R.layout.integral_head, parent, false);
        bindHeaderViews(headerView);
        return headerView;
    }

    private void bindHeaderViews(View headerView) {
        tvCurrentIntegral = headerView.findViewById(R.id.tv_current_integral);
        tvConvertRatio = headerView.findViewById(R.id.tv_convert_ratio);
        convertGoldInput = headerView.findViewById(R.id.aet_convert_gold);
        tvNeedIntegral = headerView.findViewById(R.id.tv_need_integral);
        tvGetIntegral = headerView.findViewById(R.id.tv_get_integral);
        tvUsedIntegral = headerView.findViewById(R.id.tv_used_integral);
        headerView.findViewById(R.id.btn_convert_now).setOnClickListener(this);
        bindConvertWatcher();
    }

    private void bindConvertWatcher() {
        convertGoldInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入金币数后显示所需积分
                tvNeedIntegral.setText(((IntegralPresenter) presenter).calculateIntegral(s.toString()));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, and showNewList switches it back on.
        adapter.setEnableLoadMore(false);
        pageNum = 1;
        ((IntegralPresenter) presenter).loadFlowList(pageNum);
        ((IntegralPresenter) presenter).loadExchangeInfo();

    }

    @Override
    public void onLoadMoreRequested() {
        // Ends any refresh animation before requesting the next page.
        mSlRefresh.refreshComplete();
        ++pageNum;
        ((IntegralPresenter) presenter).loadFlowList(pageNum);
    }

    @Override
    public void showExchangeInfo(ExchangeInfoBean exchangeInfoBean) {
        exchangeRate = exchangeInfoBean.getKeyValue().getExchangeRate();
        tvCurrentIntegral.setText(String.valueOf(exchangeInfoBean.getUserScore()));
        tvConvertRatio.setText(buildRateText());
    }

    public String buildRateText() {
        // Example: a rate of 0.5 gives 1 / 0.5 = 2, so the text reads 2 points per gold. A rate of
        // 0.3 gives 3.33, which is truncated to 3.
        return "当前兑换比例为" + (int) (1 / exchangeRate) + "积分=1金币,此比例会根据活动适当调整";
    }

    @Override
    public void showSignResult(int scoreAmount) {
        new SignDialog(this).setMessage(scoreAmount).show();
    }

    @Override
    public void showNewList(List<ExchangeFlowBean.ScoreFlowListBean> scoreFlowListBeans) {
        mSlRefresh.refreshComplete();
        adapter.setNewData(scoreFlowListBeans);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void showMoreList(List<ExchangeFlowBean.ScoreFlowListBean> scoreFlowListBeans) {
        // The load-more state is settled separately by completeLoadMore or endLoadMore, which the
        // presenter calls right after this.
        adapter.addData(scoreFlowListBeans);
    }

    @Override
    public void showScore(int exchange, int income) {
        tvGetIntegral.setText(String.valueOf(income));
        tvUsedIntegral.setText("使用: " + exchange);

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
    public void showNetworkError() {
        // Only dismisses the loading dialog. The presenter also calls it after successful
        // exchange-info and exchange requests, to close the dialog that showLoading opened.
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        if (adapter.isLoading()) { // 加载失败时回退页码
            pageNum--;
            adapter.loadMoreFail();
        } else {
            // Otherwise the failure came from a refresh or the first load, so only the refresh
            // header is stopped.
            mSlRefresh.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Clears focus from the gold input, then passes the points label, such as "6积分". The
        // presenter strips the label's two-character suffix and parses the rest.
        convertGoldInput.clearFocus();
        ((IntegralPresenter) presenter).exchange(tvNeedIntegral.getText().toString());
    }

    @Override
    public void refreshData() {
        // Reruns a full refresh so that the balance, the scores and the record list reflect a
        // finished exchange.
        onRefresh();
    }

    @Override
    public void completeLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void endLoadMore() {
        adapter.loadMoreEnd();
    }
}
