/*
 * Loads the balance bill history in pages of 10 through the shared request helper and pushes each
 * response to the wallet view. Page 1 replaces the list and may show the empty state, while later
 * pages append and signal the end when a page comes back short. Every successful response also
 * refreshes the balance through showAccount. Each subscription is registered through the
 * presenter's addDisposable.
 */
package com.oblanor.salesman.module.me.mywallet.presenter;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.ShowAccountInfo;
import com.oblanor.salesman.module.me.mywallet.contract.WalletContract;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.ShowAccountBean;

import io.reactivex.disposables.Disposable;

/**
 * 查询余额
 * 分页查询余额
 */
public class AccountPresenter extends BasePresenter<WalletContract.WalletView> {
    private WalletContract.WalletView view;

    public AccountPresenter(WalletContract.WalletView view) {
        this.view = view;
    }

    /**
     * 加载余额账单,分页加载,只传页码
     *
     * @param pageNum
     */
    public void loadBills(final int pageNum) {
        ShowAccountInfo info = new ShowAccountInfo();
        info.setPageNum(pageNum);
        info.setPageSize(10);

        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().showAccount(info),
                new ApiObserver<ShowAccountBean>() {
                    @Override
                    protected void handleResult(ShowAccountBean result) {
                        // Page 1 is a fresh load, so an empty result shows the empty state rather
                        // than an end-of-list marker.
                        if (pageNum == 1) {
                            //第一请求
                            view.showBillList(result.getResult());
                            if (result.getResult().size() == 0) {
                                //没有余额账单
                                view.showEmptyBills();
                            }
                        } else {
                            //更多页面请求
                            view.showMoreBills(result.getResult());
                            // A page shorter than the requested 10 is the last one: page 3
                            // returning 7 bills calls noMoreBills, while a page of 10 bills leaves
                            // further loading open.
                            if (result.getResult().size() < 10) {
                                view.noMoreBills();
                            }
                        }

                        //余额
                        view.showAccount(result);
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.hideLoading();
                        view.showLoadError();
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        AccountPresenter.this.addDisposable(d);
                    }
                });
    }

}
