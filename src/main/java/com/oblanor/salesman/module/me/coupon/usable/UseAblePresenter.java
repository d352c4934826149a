/*
 * Loads the coupons the user can use now, in one unpaged request. loadCoupons shows the loading
 * view first. On success it dismisses the view through showNetworkError and passes the list to
 * showCoupons; on error it dismisses the view and shows the message.
 */
package com.oblanor.salesman.module.me.coupon.usable;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.rx.ApiObserver;

import io.reactivex.disposables.Disposable;

public class UseAblePresenter extends BasePresenter<UseAbleContract.UseAbleView> {
    private final UseAbleContract.UseAbleView view;

    public UseAblePresenter(UseAbleContract.UseAbleView view) {
        this.view = view;
    }

    public void loadCoupons() {
        // Shown before subscribing so it stays up while the request runs.
        view.showLoading();
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getUsefulCouponList(),
                new ApiObserver<UserCouponBean>() {
                    @Override
                    protected void showError(String s, int code) {
                        view.showNetworkError();
                        view.showMessage(s);
                    }

                    @Override
                    protected void handleResult(UserCouponBean userCouponBean) {
                        // Despite its name, this call only dismisses the loading view before the
                        // list is shown.
                        view.showNetworkError();
                        view.showCoupons(userCouponBean.getData());
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        // Forwards the subscription to the presenter's own addDisposable.
                        UseAblePresenter.this.addDisposable(disposable);
                    }
                });
    }
}
