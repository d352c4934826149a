/*
 * Fetches one page of sales orders for a city and reports it to the view. loadOrders builds a
 * request with page size 8, the city code as work city and pay type 10. It subscribes through
 * RxRequestHelper and registers the subscription with the presenter's disposables. Page 1 replaces
 * the list. Later pages are appended and end the load-more as complete or finished, depending on
 * whether the page was full.
 */
package com.oblanor.salesman.module.home.sale;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.info.OrderInfoInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.respbean.OrderInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SaleOrderPresenter extends BasePresenter<SaleContract.SaleView> {
    private SaleContract.SaleView view;

    public SaleOrderPresenter(SaleContract.SaleView view) {
        this.view = view;
    }

    public void loadOrders(final int pageNum, String cityCode) {
        OrderInfoInfo orderInfo = new OrderInfoInfo();
        orderInfo.setPageNum(pageNum);
        // This page size must match the full-page check in handleResult.
        orderInfo.setPageSize(8);
        BorrowOrderCriteriaInfo criteria = new BorrowOrderCriteriaInfo();
        criteria.setWorkCity(cityCode);
        criteria.setOrderPayType(10);
        orderInfo.setBorrowOrderCriteria(criteria);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getContractOrderPage(orderInfo), new
                ApiObserver<OrderInfoBean>() {
            @Override
            protected void handleResult(OrderInfoBean result) {
                // Called on success too, to stop the refresh animation and hide the loading view
                // before the data is shown.
                view.showNetworkError();
                List<CommonOrderBean> pageAcceptedOrder = result.getPageAcceptedOrder();
                if (pageNum == 1) {
                    view.showOrders(pageAcceptedOrder);
                } else {
                    view.appendOrders(pageAcceptedOrder);

                    // a full page means more orders may follow
                    if (pageAcceptedOrder.size() == 8) {
                        view.onLoadMoreComplete();
                    } else {
                        view.onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void showError(String msg, int code) {
                view.showNetworkError();
                view.showMessage(msg);
                // Only later pages roll back pageNum; a failed first page leaves it at 1.
                if (pageNum > 1) view.onLoadMoreFail();
            }

            @Override
            protected void addDisposable(Disposable d) {
                // The qualified this reaches the base presenter's addDisposable, since the
                // observer declares its own method of that name.
                SaleOrderPresenter.this.addDisposable(d);
            }
        });
    }
}
