/*
 * Loads the user's invite data for the share screen and reports it to the view: loading is shown
 * first, then either hidden with the data delivered on success or ended through showNetworkError
 * on failure.
 */
package com.oblanor.salesman.module.me.sharing.share;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.ShareUserDataBean;
import com.oblanor.salesman.rx.ApiObserver;

import io.reactivex.disposables.Disposable;

class SharingPresenter extends BasePresenter<ShareContract.ShareView> {

    /**
     * Own reference to the view passed to the constructor; every callback below uses it.
     */
    private ShareContract.ShareView view;

    SharingPresenter(ShareContract.ShareView view) {
        this.view = view;
    }

    public void loadShareData() {
        view.showLoading();
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getInviteFlow(),
                new ApiObserver<ShareUserDataBean>() {
                    @Override
                    protected void handleResult(ShareUserDataBean data) {
                        view.hideLoading();
                        view.showShareData(data);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        // The message and code are not passed on; the view alone decides what a
                        // network error shows.
                        view.showNetworkError();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        // Passes the subscription to the base presenter's addDisposable rather
                        // than keeping it here.
                        SharingPresenter.this.addDisposable(d);
                    }
                });
    }


}
