/*
 * Loads pages of borrow orders for two order lists, choice and search. They differ in pay type (2
 * or 5), in the stored criteria object they fill and in the SpManager keys for the amount range.
 * Each load rewrites every field of that list's criteria from the selected city, the filter event
 * and the stored amount text. It then requests the given page with size 8 and routes the result to
 * the OrderView. getCriteria hands out the criteria last used, so it returns non-null only after
 * the matching load has run.
 */
package com.oblanor.salesman.module.fragment.home.presenter;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.eventbus.FilterChoiceDataEvent;
import com.oblanor.salesman.eventbus.FilterSearchDataEvent;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.info.OrderInfoInfo;
import com.oblanor.salesman.module.fragment.home.contract.OrderContract;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.OrderInfoBean;
import com.oblanor.salesman.utils.SpManager;

import io.reactivex.disposables.Disposable;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView> {

    /**
     * Created on the first load of each list and reused afterwards; each load overwrites every
     * field, so no filter value carries over from an earlier call.
     */
    private BorrowOrderCriteriaInfo choiceCriteria;
    private BorrowOrderCriteriaInfo searchCriteria;
    private final OrderContract.OrderView view;

    public OrderPresenter(OrderContract.OrderView view) {
        this.view = view;
    }

    public void loadChoiceOrders(SpManager spManager, int page, FilterChoiceDataEvent choiceDataEvent) {
        String cityCode = spManager.getSelectCityCode();

        OrderInfoInfo info = new OrderInfoInfo();

        // Because the same object is mutated, a criteria already returned by getCriteria reflects
        // these new values too.
        if (choiceCriteria == null) {
            choiceCriteria = new BorrowOrderCriteriaInfo();
        }
        choiceCriteria.setOrderPayType(2);
        choiceCriteria.setWorkCity(cityCode);

        // -1000 is sent for every filter value that is not set
        choiceCriteria.setMinPrice(choiceDataEvent != null && !TextUtils.isEmpty(choiceDataEvent
                .getOrderPriceLeft()) ? Integer.valueOf(choiceDataEvent.getOrderPriceLeft()) : -1000);
        // Prices come from the event's text. For example, a left price of "500" with an empty
        // right price gives min 500 and max -1000. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        choiceCriteria.setMaxPrice(choiceDataEvent != null && !TextUtils.isEmpty(choiceDataEvent
                .getOrderPriceRight()) ? Integer.valueOf(choiceDataEvent.getOrderPriceRight()) : -1000);

        // When an event is present, its getBorrowOrder() result is dereferenced directly, so such
        // events must carry a borrow order. A null field inside it falls back to -1000.
        choiceCriteria.setJob(choiceDataEvent != null && choiceDataEvent.getBorrowOrder()
                .getJob() != null ? choiceDataEvent.getBorrowOrder().getJob() : -1000);

        choiceCriteria.setHasSocialSecurity(choiceDataEvent != null && choiceDataEvent
                .getBorrowOrder().getHasSocialSecurity() != null ? choiceDataEvent.getBorrowOrder()
                .getHasSocialSecurity() : -1000);

        choiceCriteria.setHasCar(choiceDataEvent != null && choiceDataEvent.getBorrowOrder()
                .getHasCar() != null ? choiceDataEvent.getBorrowOrder().getHasCar() : -1000);

        choiceCriteria.setHasHouse(choiceDataEvent != null && choiceDataEvent.getBorrowOrder()
                .getHasHouse() != null ? choiceDataEvent.getBorrowOrder().getHasHouse() : -1000);

        choiceCriteria.setHasWeilidai(choiceDataEvent != null && choiceDataEvent
                .getBorrowOrder().getHasWeilidai() != null ? choiceDataEvent.getBorrowOrder()
                .getHasWeilidai() : -1000);

        choiceCriteria.setHasZhima(choiceDataEvent != null && choiceDataEvent.getBorrowOrder()
                .getHasZhima() != null ? choiceDataEvent.getBorrowOrder().getHasZhima() : -1000);

        // The amount range is read from SpManager under the CHOICE_FILTER keys, not from the
        // event, so it applies even when choiceDataEvent is null; empty stored text gives -1000.
        choiceCriteria.setMinAmount(TextUtils.isEmpty(spManager.getLeftEditTextData(
                "CHOICE_FILTER_LEFT_TEXT", "")) ? -1000 : Integer.valueOf(spManager
                .getLeftEditTextData("CHOICE_FILTER_LEFT_TEXT", "")));

        choiceCriteria.setMaxAmount(TextUtils.isEmpty(spManager.getRightEditTextData(
                "CHOICE_FILTER_RIGHT_TEXT", "")) ? -1000 : Integer.valueOf(spManager
                .getRightEditTextData("CHOICE_FILTER_RIGHT_TEXT","")));

        info.setBorrowOrderCriteria(choiceCriteria);
        // The page size of 8 is also the threshold used below to decide there is no more data.
        info.setPageSize(8);
        info.setPageNum(page);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getContractOrderList(info), new ApiObserver<OrderInfoBean>() {
            @Override
            protected void handleResult(OrderInfoBean orderInfoBean) {
                // Page 1 with zero orders calls showFirstPage with the empty list and then
                // showEmptyState. A later page of, say, 5 orders calls showNextPage and then
                // showNoMoreData. A first page shorter than 8 never triggers showNoMoreData.
                if (page == 1) {
                    view.showFirstPage(orderInfoBean.getPageAcceptedOrder());
                    if (orderInfoBean.getPageAcceptedOrder().size() == 0){
                        view.showEmptyState();
                    }
                } else {
                    view.showNextPage(orderInfoBean.getPageAcceptedOrder());
                    if (orderInfoBean.getPageAcceptedOrder().size() < 8) {
                        view.showNoMoreData();
                    }
                }
            }

            // Failure shows the message and hides loading, whichever page was requested.
            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                OrderPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Mirrors loadChoiceOrders for the search list: it fills searchCriteria with pay type 5 and
     * reads the amount range from the SEARCH_FILTER keys.
     */
    public void loadSearchOrders(SpManager spManager, int page, FilterSearchDataEvent searchDataEvent) {
        String cityCode = spManager.getSelectCityCode();

        OrderInfoInfo info = new OrderInfoInfo();
        if (searchCriteria == null) {
            searchCriteria = new BorrowOrderCriteriaInfo();
        }
        searchCriteria.setOrderPayType(5) ;
        searchCriteria.setWorkCity(cityCode);

        searchCriteria.setMinPrice(searchDataEvent != null &&
                !TextUtils.isEmpty(searchDataEvent.getOrderPriceLeft()) ? Integer
                .valueOf(searchDataEvent.getOrderPriceLeft()) : -1000);

        searchCriteria.setMaxPrice(searchDataEvent != null &&
                !TextUtils.isEmpty(searchDataEvent.getOrderPriceRight()) ? Integer
                .valueOf(searchDataEvent.getOrderPriceRight()) : -1000);


        searchCriteria.setJob(searchDataEvent != null && searchDataEvent.getBorrowOrder()
                .getJob() != null ? searchDataEvent.getBorrowOrder().getJob() : -1000);

        searchCriteria.setHasSocialSecurity(searchDataEvent != null && searchDataEvent
                .getBorrowOrder().getHasSocialSecurity() != null ? searchDataEvent.getBorrowOrder()
                .getHasSocialSecurity() : -1000);

        searchCriteria.setHasCar(searchDataEvent != null && searchDataEvent.getBorrowOrder()
                .getHasCar() != null ? searchDataEvent.getBorrowOrder().getHasCar() : -1000);

        searchCriteria.setHasHouse(searchDataEvent != null && searchDataEvent.getBorrowOrder()
                .getHasHouse() != null ? searchDataEvent.getBorrowOrder().getHasHouse() : -1000);

        searchCriteria.setHasWeilidai(searchDataEvent != null && searchDataEvent.getBorrowOrder()
                .getHasWeilidai() != null ? searchDataEvent.getBorrowOrder().getHasWeilidai() : -1000);

        searchCriteria.setHasZhima(searchDataEvent != null && searchDataEvent.getBorrowOrder()
                .getHasZhima() != null ? searchDataEvent.getBorrowOrder().getHasZhima() : -1000);

        // Empty stored text gives -1000; any other text must parse as an integer.
        searchCriteria.setMinAmount(TextUtils.isEmpty(spManager.getLeftEditTextData(
                "SEARCH_FILTER_LEFT_TEXT","")) ? -1000 : Integer.valueOf(spManager
                .getLeftEditTextData("SEARCH_FILTER_LEFT_TEXT", "")));

        searchCriteria.setMaxAmount(TextUtils.isEmpty(spManager.getRightEditTextData(
                "SEARCH_FILTER_RIGHT_TEXT","")) ? -1000 : Integer.valueOf(spManager
                .getRightEditTextData("SEARCH_FILTER_RIGHT_TEXT","")));

        info.setBorrowOrderCriteria(searchCriteria);
        info.setPageSize(8);
        info.setPageNum(page);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getContractOrderList(info), new ApiObserver<OrderInfoBean>() {

            @Override
            protected void handleResult(OrderInfoBean orderInfoBean) {
                // Same paging rule as the choice list: an empty page 1 adds showEmptyState, and a
                // later page under 8 orders adds showNoMoreData.
                if (page == 1) {
                    view.showFirstPage(orderInfoBean.getPageAcceptedOrder());
                    if (orderInfoBean.getPageAcceptedOrder().size() == 0){
                        view.showEmptyState();
                    }
                } else {
                    view.showNextPage(orderInfoBean.getPageAcceptedOrder());
                    if (orderInfoBean.getPageAcceptedOrder().size() < 8) {
                        view.showNoMoreData();
                    }
                }
            }

            // Failure shows the message and hides loading.
            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                OrderPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Type 0 returns the choice criteria and any other value returns the search criteria; either
     * is null until its list has loaded once.
     */
    public BorrowOrderCriteriaInfo getCriteria(int orderType){
        return orderType == 0 ? choiceCriteria : searchCriteria;
    }


}
