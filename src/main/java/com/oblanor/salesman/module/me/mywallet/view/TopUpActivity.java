/*
 * Shows the user's gold-coin balances in a list header, under which is a paged list of recharge
 * options with pull-to-refresh, load-more and a lottery button. CoinPresenter, kept in
 * coinPresenter, loads the data and calls back into the list, balance and lottery methods here.
 * Paging follows one rule: refresh resets pageIndex to 1, load-more adds 1, and a failed load-more
 * takes it back. Tapping an option's pay button opens RechargeInputAmountActivity with that
 * option's amounts and any coupon passed in.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.CoinListAdapter;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.module.me.mywallet.contract.CoinContract;
import com.oblanor.salesman.module.me.mywallet.presenter.CoinPresenter;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.respbean.CoinBean;
import com.oblanor.salesman.respbean.CoinByUserBean;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopUpActivity extends BaseNewActivity implements BaseQuickAdapter
        .OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, CoinContract
        .CoinView, RefreshLayout.OnRefreshListener {
    private WeakReference<Context> contextRef;
    private CoinListAdapter coinAdapter;
    @BindView(R.id.iv_go_lotto)
    ImageView mIvGoLotto;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout swipeRefresh;
    private int pageIndex = 1;
    private TextView totalAmountTv;
    private TextView topUpCoinTv;
    private TextView giveCoinTv;
    /**
     * Lottery page address. It stays empty until showLotteryUrl sets it, and onViewClicked shows a
     * toast while it is empty.
     */
    private String url = "";
    /**
     * The same object createPresenter returns, held with its real type so no casts are needed.
     */
    private CoinPresenter coinPresenter;
    /**
     * Optional coupon read from the extras and forwarded unchanged to the recharge screen.
     */
    private UserCouponBean.DataBean coupon;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initData() {
        setTitle("充值");
        contextRef = new WeakReference<>(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        coinAdapter = new CoinListAdapter();
        swipeRefresh.setRefreshListener(this);
        swipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(this));
        coinAdapter.setOnLoadMoreListener(this);
        coinAdapter.setOnItemChildClickListener(this);

        recyclerView.setAdapter(coinAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        coinAdapter.addHeaderView(createHeaderView());
        // Binds the adapter to the list; disableLoadMoreIfNotFullPage below relies on that binding
        // to see whether the first page fills the screen.
        coinAdapter.bindToRecyclerView(recyclerView);
        coinAdapter.disableLoadMoreIfNotFullPage();

        if (!(NetUtils.isNetworkConnected())) {
            coinAdapter.setEmptyView(R.layout.layout_no_network, recyclerView);
        }
        // The header is shown together with the empty view only when online, so offline the
        // no-network layout appears without the balance header.
        coinAdapter.setHeaderAndEmpty(NetUtils.isNetworkConnected());
    }

    @Override
    public void initView() {
        // Loads page 1 at once; this needs coinAdapter and coinPresenter, which initData and
        // createPresenter set up.
        onRefresh();
        startLottoAnimation();

        coinPresenter.checkLotteryStatus();
        coinPresenter.loadLotteryUrl();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("coupon")) {
                coupon = (UserCouponBean.DataBean) bundle.getSerializable("coupon");
            }
        }
    }


    private void startLottoAnimation() {

        // After 1000 ms the lottery icon slides right by half its width over 800 ms; for example,
        // a 120 px wide icon moves 60 px. The null check covers bindings cleared before the delay
        // ends.
        mIvGoLotto.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIvGoLotto != null) {
                    int moveWidth = mIvGoLotto.getWidth() / 2;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mIvGoLotto, "translationX", 0, moveWidth);
                    animator.setDuration(800);
                    animator.start();
                }
            }
        }, 1000);
    }

    private View createHeaderView() {
        View header = getLayoutInflater().inflate(R
                        .layout.layout_coin_header, (ViewGroup) recyclerView.getParent(),
                false);
        ((TextView) header.findViewById(R.id.tv_coin_total_text)).setText(getText(R
                .string.residue_gold));
        totalAmountTv = header.findViewById(R.id.tv_coin_total_amount);
        topUpCoinTv = header.findViewById(R.id.tv_top_up_coin);
        giveCoinTv = header.findViewById(R.id.tv_give_as_a_present_coin);
        return header;
    }

    protected CoinPresenter newPresenter() {
        this.coinPresenter = new CoinPresenter(this);
        return coinPresenter;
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
        // Stops the refresh indicator and undoes a pending load-more, whichever request failed.
        finishRefresh();
        rollbackLoadMore();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void showCoinList(List<CoinBean> coinList) {
        coinAdapter.setEnableLoadMore(true);
        finishRefresh();
        coinAdapter.setNewData(coinList);
    }

    @Override
    public void showMoreCoins(List<CoinBean> coinList) {
        swipeRefresh.setEnabled(true);
        coinAdapter.loadMoreComplete();
        coinAdapter.addData(coinList);
    }

    @Override
    public void noCoins() {
        // Uses the recycler's parent as the parent for the no-data empty view.
        coinAdapter.setEmptyView(R.layout.layout_no_common_data, (ViewGroup) recyclerView
                .getParent());
    }

    @Override
    public void noMoreCoins() {
        // With false, the end-of-list footer stays visible rather than being removed.
        coinAdapter.loadMoreEnd(false);
    }

    @Override
    public void showCoinInfo(CoinByUserBean coin) {
        String total = coin.getTotalAmount();
        String money = coin.getMoneyAmount();
        String give = coin.getBonusAmount();
        // Each amount must be empty or a numeric string. Empty shows "未知", and any other
        // non-numeric text makes parseDouble throw NumberFormatException.
        totalAmountTv.setText(!TextUtils.isEmpty(total) ? Helper.formatPriceE(Double.parseDouble
                (total)) : "未知");
        String topUp = "充值金币：" + (!TextUtils.isEmpty(money) ? Helper.formatPriceE(Double
                .parseDouble(money)) : "未知");
        topUpCoinTv.setText(topUp);
        String giveText = "赠送金币：" + (!TextUtils.isEmpty(give) ? Helper.formatPriceE(Double
                .parseDouble(give)) : "未知");
        giveCoinTv.setText(giveText);
    }

    @Override
    public void showLotteryOn() {
        showViews(mIvGoLotto);
    }

    @Override
    public void showLotteryOff() {
        hideViews(mIvGoLotto);
    }

    @Override
    public void showLotteryUrl(String url) {
        this.url = url;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        coinPresenter.loadCoins(pageIndex);
        coinAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends any refresh animation before the next page is requested.
        finishRefresh();
        pageIndex += 1;
        coinPresenter.loadCoins(pageIndex);
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        swipeRefresh.refreshComplete();
    }

    /**
     * 回滚
     */
    private void rollbackLoadMore() {
        // Undoes the increment only when a load-more was in flight. For example, a failed request
        // for page 3 sets pageIndex back to 2, while a failed refresh leaves it at 1.
        if (coinAdapter.isLoading()) {
            pageIndex -= 1;
        }
        coinAdapter.loadMoreFail();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the pay button is handled; clicks on other child views fall through to default
            // and do nothing.
            case R.id.tv_item_pay:
                CoinBean coinBean = coinAdapter.getItem(position);
                Bundle bundle = new Bundle();
                assert coinBean != null;
                // A null bonus amount is sent as 0, so the recharge screen always gets a value
                // under GIVE_COIN.
                bundle.putDouble("GIVE_COIN", coinBean.getGiveAwayGoldCoins() != null ? coinBean
                        .getGiveAwayGoldCoins().doubleValue() : 0);
                bundle.putInt("TOP_UP_COIN", coinBean.getGoldCoin());
                bundle.putDouble("NEED_PAY_AMOUNT", coinBean.getRechargeAmount());
                bundle.putInt("GOLD_GRADE_ID", coinBean.getId());

                // The coupon goes along only when one came in, so the next screen sees the
                // "coupon" key just in that case.
                if (coupon != null) {
                    bundle.putSerializable("coupon", coupon);
                }
                openActivity(contextRef.get(), RechargeInputAmountActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_go_lotto)
    public void onViewClicked() {
        // The lottery page opens only after showLotteryUrl has supplied an address; until then a
        // toast appears instead.
        if (!TextUtils.isEmpty(url)) {
            WebCommonActivity.start(this, url);
        } else
            showToast("无法访问");
    }

}
