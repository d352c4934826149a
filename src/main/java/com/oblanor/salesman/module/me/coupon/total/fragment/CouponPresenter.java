/*
 * Loads one page of the user's coupons of a given status. loadCoupons sends the page number, a
 * fixed page size of 8 and the type set by setType. On success it dismisses the loading dialog and
 * posts the whole response on EventBus so MyCouponActivity can update its tab counts. It then
 * replaces the list for page 1, or appends and reports whether more pages remain. On error it
 * shows the message and calls hideLoading, which rolls back a failed page in the fragment.
 */
package com.oblanor.salesman.module.me.coupon.total.fragment;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.rx.ApiObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {
    private final CouponContract.CouponView view;
    private String type;

    public CouponPresenter(CouponContract.CouponView view) {
        this.view = view;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void loadCoupons(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size; the end-of-list check below compares against the same 8.
        params.put("pageSize", 8);
        params.put("type", type);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getUserCouponList(params), new ApiObserver<UserCouponBean>() {
            @Override
            protected void showError(String s, int code) {
                view.showNetworkError();
                view.showMessage(s);
                view.hideLoading();
            }

            @Override
            protected void handleResult(UserCouponBean userCouponBean) {
                // Used here only to dismiss the loading dialog opened by the fragment.
                view.showNetworkError();
                // Posted for every page of every tab, but MyCouponActivity keeps only the first
                // one it receives.
                EventBus.getDefault().post(userCouponBean);

                List<UserCouponBean.DataBean> dataBeans = userCouponBean.getData();

                // pageNum is this call's argument, captured by the callback, so the branch follows
                // the page that was requested even if the fragment's counter has changed since.
                if (pageNum == 1) {
                    view.showNewData(dataBeans);
                } else {
                    view.appendData(dataBeans);

                    // fewer items than the page size means the last page was reached
                    if (dataBeans.size() < 8) {
                        // For example, if page 2 returns 5 coupons, 5 < 8, so load-more ends; a
                        // full 8 leaves it open for page 3. Page 1 never reaches this check.
                        view.showLoadMoreEnd();
                    } else {
                        view.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                // Hands the subscription to the presenter's own addDisposable so it is tracked
                // with the presenter.
                CouponPresenter.this.addDisposable(disposable);
            }
        });
    }
}
