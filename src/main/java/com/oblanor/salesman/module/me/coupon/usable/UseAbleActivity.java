/*
 * Lets the user pick one usable coupon and returns it to the calling screen. UseAblePresenter
 * loads the whole usable list in one request without paging, and showCoupons fills the adapter and
 * records how many coupons there are. Tapping a coupon finishes with RESULT_OK and the coupon
 * under "coupon". Tapping the not-use view finishes with result code 100 and the coupon count
 * instead.
 */
package com.oblanor.salesman.module.me.coupon.usable;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.CouponAdapter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.ToastUtils;

import java.util.List;

public class UseAbleActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener, UseAbleContract.UseAbleView {
    @BindView(R.id.tv_not_use_coupon)
    TextView mTvNotUseCoupon;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;

    private CouponAdapter adapter;
    /**
     * Size of the last loaded list, 0 until showCoupons runs; onViewClicked returns it.
     */
    private int couponCount;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_able;
    }

    protected UseAblePresenter newPresenter() {
        return new UseAblePresenter(this);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.my_coupon));
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter();
        mRvRecyclerView.setAdapter(adapter);
        // Attaches the adapter to the list, which setEmptyView(int) below uses as the parent when
        // it inflates the empty layout.
        adapter.bindToRecyclerView(mRvRecyclerView);
        adapter.setEmptyView(R.layout.layout_coupon_empty_view);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        ((UseAblePresenter) presenter).loadCoupons();
    }

    @Override
    public void showCoupons(List<UserCouponBean.DataBean> dataBeans) {
        // An empty list gives 0, and the adapter then shows the empty layout.
        couponCount = dataBeans.size();
        adapter.setNewData(dataBeans);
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

    }

    @Override
    public void showNetworkError() {
        // Only dismisses the loading view; the presenter calls it on success and on error alike.
        dismissLoading();
    }

    @OnClick(R.id.tv_not_use_coupon)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("comboSize ", couponCount);
        // Result code 100 differs from the RESULT_OK used when a coupon is picked, so the caller
        // can tell the two outcomes apart.
        setResult(100, intent);
        // The activity manager closes this screen once the result is set.
        activityManager.popActivity();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat taps within the click filter's window are ignored, so only one result is set.
        if (!ClickFilter.isFastClick()) {
            UserCouponBean.DataBean data = this.adapter.getData().get(position);
            Intent intent = new Intent();
            // The bean goes in as a Serializable extra, as it does in CouponFragment.
            intent.putExtra("coupon", data);
            setResult(RESULT_OK, intent);
            activityManager.popActivity();
        }
    }
}
