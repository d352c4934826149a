/*
 * Fetches one page of help questions per call and routes the result to the view according to the
 * page number. Page 1 replaces the list, and later pages are appended. A later page shorter than
 * the page size of 10 ends paging. Errors go to hideLoading and are shown as a toast.
 */
package com.oblanor.salesman.module.me.help;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.HelpInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.HelpBean;

import io.reactivex.disposables.Disposable;

public class HelpPresenter extends BasePresenter<HelpContract.HelpView> {
    private HelpContract.HelpView view;

    public HelpPresenter(HelpContract.HelpView view) {
        this.view = view;
    }

    public void loadPage(final int page) {
        HelpInfo info = new HelpInfo();
        info.setPageNum(page);
        info.setPageSize(10);
        // Page size 10 is the same threshold that handleResult uses to detect the last page.
        info.setType(1);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getHelpQuestionList(info), new ApiObserver<HelpBean>() {
            @Override
            protected void handleResult(HelpBean result) {
                // Only later pages are checked against 10. Example with 23 questions: pages 1 and
                // 2 return 10 each, and page 3 returns 3, which is under 10, so showLoadEnd
                // follows the append. On page 1, an empty list replaces the data and then triggers
                // showEmpty.
                if (page == 1) {
                    view.showNewList(result.getTotal());
                    if (result.getTotal().size() == 0) {
                        view.showEmpty();
                    }
                } else {
                    view.showMoreList(result.getTotal());
                    if (result.getTotal().size() < 10) {
                        view.showLoadEnd();
                    }
                }
            }

            @Override
            protected void showError(String errorMessage, int code) {
                view.hideLoading();
                view.showMessage(errorMessage);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                // Hands the subscription to the presenter's own addDisposable, since an
                // unqualified call here would resolve to this observer method itself.
                HelpPresenter.this.addDisposable(disposable);
            }
        });
    }
}
