/*
 * Connects the payment screen to PaymentModel. It shows the loading state, starts a balance load
 * or a payment, and in each callback calls view.showNetworkError before showing the result. An
 * optional list of order ids, set through setOrderIds before paying, turns payOrders from a
 * one-order request into a batch of those ids. Single payments go through payAmount and batch
 * payments through payOrders, each with its own success and failure handlers.
 */
package com.oblanor.salesman.module.home.payment.c;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.AccpetPayInfo;
import com.oblanor.salesman.module.home.payment.a.PaymentContract;
import com.oblanor.salesman.module.home.payment.b.PaymentModel;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentPresenter extends BasePresenter<PaymentContract.PaymentView> {
    private final PaymentModel model;
    private final PaymentContract.PaymentView view;
    /**
     * Null until setOrderIds is called; once it is set, every later payOrders call sends this list
     * instead of its id argument.
     */
    private ArrayList<Integer> orderIds;

    public PaymentPresenter(PaymentContract.PaymentView view) {
        this.view = view;
        this.model = new PaymentModel(this);
    }

    public void loadAccountBalance() {
        view.showLoading();
        model.requestAccountBalance();
    }

    public void onAccountBalanceLoaded(AccountBalanceBean accountBalance) {
        view.showNetworkError();
        view.showAccountBalance(accountBalance);
    }

    public void onAccountBalanceError(String msg) {
        view.showNetworkError();
        view.showPayError(msg);
    }

    /**
     * priceAmount is sent as amount.
     */
    public void payAmount(int acceptOrderId, int acceptType, double priceAmount, SpManager spManager) {
        AccpetPayInfo accpetPayInfo;
        this.view.showLoading();
        accpetPayInfo = new AccpetPayInfo();
        accpetPayInfo.setAcceptOrderId(acceptOrderId);
        accpetPayInfo.setAcceptType(acceptType);
        accpetPayInfo.setAmount(priceAmount);
        model.submitPay(accpetPayInfo, spManager);
    }

    public void onPaySuccess(Object o) {
        view.showNetworkError();
        view.onPaySuccess();
    }

    public void onPayError(String msg) {
        view.showNetworkError();
        view.showError(msg);
    }

    public void setOrderIds(ArrayList<Integer> orderIds) {
        this.orderIds = orderIds;
    }

    /**
     * acceptType is sent only when no order list was set. In that case the list is just the given
     * id, for this call only.
     */
    public void payOrders(int id, int acceptType, SpManager spManager) {
        // Example: with no list set, id 42 and acceptType 2 give params acceptType=2 and
        // borrowOrders=[42]; with a list [5, 6] set, params hold only borrowOrders=[5, 6].
        Map<String, Object> params = new HashMap<>();
        ArrayList<Integer> borrowOrders = orderIds;
        if (borrowOrders == null) {
            borrowOrders = new ArrayList<>();
            borrowOrders.add(id);
            params.put("acceptType", acceptType);
        }
        view.showLoading();
        params.put("borrowOrders", borrowOrders);
        model.submitPayOrders(params, spManager);
    }

    /**
     * Batch success shows a fixed success message and then calls the view's own success handling.
     */
    public void showPaySuccess() {
        view.showNetworkError();
        view.showMessage("支付成功");
        view.onPaySuccess();
    }

    public void showPayFailure(String msg) {
        view.showNetworkError();
        view.showMessage(msg);
    }
}
