/*
 * Builds the order-list, delete and pay requests for the "my orders" screen and relays the results
 * to the view. Queries go to a CommonOrderModel that is created with this presenter. Listing uses
 * either a MyOrderInfo request with page size 10 or a parameter map with page size 50, and both
 * kinds of result reach the view through showOrders. Delete calls show the loading state first.
 * payCheckedOrders collects the checked rows' ids before it opens payment.
 */
package com.oblanor.salesman.module.me.myorders;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.DeleteAcceptedIOrderInfo;
import com.oblanor.salesman.info.MyOrderInfo;
import com.oblanor.salesman.respbean.CommonOrderBean;
import com.oblanor.salesman.respbean.MyOrderListBean;
import com.oblanor.salesman.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrdersPresenter extends BasePresenter<MyOrdersContract.MyOrdersView> {
    private final MyOrdersContract.MyOrdersView orderView;
    /**
     * Created on first use and reused by payCheckedOrders. The same instance is passed to
     * goToPayment and is cleared on the next call, so the view should not rely on it keeping its
     * contents.
     */
    private ArrayList<Integer> selectedOrderIds;
    private final CommonOrderModel orderModel;

    public MyOrdersPresenter(MyOrdersContract.MyOrdersView orderView) {
        this.orderView = orderView;
        // The model receives this presenter when it is constructed.
        orderModel = new CommonOrderModel(this);
    }


    /**
     * 加载我的订单列表
     *
     * @param pageNum
     * @param statusTag
     * @param spManager
     */
    public void loadOrders(int pageNum, int statusTag, SpManager spManager) {
        MyOrderInfo myOrderInfo = new MyOrderInfo();

        //来源类型固定为4
        ArrayList<Integer> sourceList = new ArrayList<>();
        sourceList.add(4);
        // The page size is fixed at 10 here, while loadOrdersByPage asks for 50 per page.
        myOrderInfo.setPageSize(10);
        myOrderInfo.setPageNum(pageNum);
        myOrderInfo.setStatusTag(statusTag);
        myOrderInfo.setSourceList(sourceList);
        orderModel.loadOrders(myOrderInfo, spManager);
    }

    public void showOrderList(MyOrderListBean myOrderListBean) {
        orderView.showOrders(myOrderListBean);
    }


    public void showErrorMessage(String message) {
        orderView.showMessage(message);
        orderView.hideLoading();
    }


    /**
     * 根据页码加载订单
     *
     * @param pageNum
     * @param spManager
     */
    public void loadOrdersByPage(int pageNum, SpManager spManager) {
        // Passed to the model as key-value pairs; for pageNum 2 the map is {pageNum=2,
        // pageSize=50}.
        Map<String, Integer> pageParams = new HashMap<>();
        pageParams.put("pageNum", pageNum);
        pageParams.put("pageSize", 50);
        orderModel.loadOrdersByParams(pageParams, spManager);
    }

    public void showMoreOrders(MyOrderListBean myOrderListBean) {
        orderView.showOrders(myOrderListBean);
    }

    public void showMoreError(String message) {
        orderView.showMessage(message);
        orderView.hideLoading();
    }


    /**
     * 批量删除订单
     *
     * @param id
     */
    public void batchDeleteOrders(int id) {
        orderView.showLoading();

        // A single id is wrapped in a one-element list under "ids", so id 17 becomes {ids=[17]};
        // the batch shape is kept even for one order.
        Map<String, List<Integer>> ids = new HashMap<>();
        List<Integer> list = new ArrayList<>();
        list.add(id);
        ids.put("ids", list);

        orderModel.deleteOrders(ids);
    }


    /**
     * 删除已接受的订单
     *
     * @param acceptOrderId
     */
    public void deleteAcceptedOrder(int acceptOrderId) {
        orderView.showLoading();


        DeleteAcceptedIOrderInfo deleteAcceptedIOrderInfo = new DeleteAcceptedIOrderInfo();
        deleteAcceptedIOrderInfo.setAcceptOrderId(acceptOrderId);

        orderModel.deleteOrder(deleteAcceptedIOrderInfo);
    }


    public void onOrderDeleted() {
        orderView.showNetworkError();
        orderView.removeDeletedOrder();
    }


    public void showDeleteFailure(String message) {
        orderView.hideLoading();
        orderView.showToast(message);
    }


    /**
     * 支付被选中的订单
     *
     * @param orderList
     */
    public void payCheckedOrders(List<CommonOrderBean> orderList) {
        if (selectedOrderIds == null) {
            selectedOrderIds = new ArrayList<>();
        }

        //清除原有的选中列表
        if (selectedOrderIds.size() > 0) {
            selectedOrderIds.clear();
        }

        // Only rows whose isChecked() is true add their borrowOrderId. For three rows that are
        // checked, unchecked and checked, with ids 5, 8 and 9, the list becomes [5, 9].
        for (int i = 0; i < orderList.size(); i++) {
            CommonOrderBean commonOrderBean = orderList.get(i);
            boolean isCheck = commonOrderBean.isChecked();

            if (isCheck) {
                int borrowOrderId = commonOrderBean.getBorrowOrderId();
                selectedOrderIds.add(Integer.valueOf(borrowOrderId));
            }
        }//end for


        // An empty selection stops here with a prompt, so goToPayment is never handed an empty
        // list.
        if (selectedOrderIds.size() == 0) {
            orderView.showNetworkError();
            orderView.showMessage("请选择需要支付的订单");
        } else {
            orderView.goToPayment(selectedOrderIds);
        }
    }


}
