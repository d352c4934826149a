/*
 * Carries one response listing the user's orders: the server's total count and the orders in this
 * response, each a CommonOrderBean. Both fields have getters and setters, so the bean can be
 * filled by a parser or built by hand.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class MyOrderListBean {


    /**
     * totalSize : 20
     * orders : [{"id":542,"userId":1423,"borrowOrderId":8954,"borrowOrderType":0,"acceptOrderNo":"AO2016211895779","amount":1200,"realAmount":1200,"dateline":1470995628000,"disputeDateline":1470995681000,"payStatus":0,"isenable":1,"status":0,"newStatus":0,"isSendmoneySuccess":8,"isComboOrder":0,"comboPurchaseId":0,"statusTag":1,"changeStatus":0,"orderPayType":1,"remark":"备注"},{"id":384,"userId":1508,"borrowOrderId":8945,"borrowOrderType":2,"acceptOrderNo":"AO2016194250018","amount":13000,"realAmount":0,"dateline":1470881446000,"disputeDateline":1470881446000,"payStatus":0,"isenable":1,"status":0,"newStatus":3,"isSendmoneySuccess":0,"isComboOrder":0,"comboPurchaseId":0,"statusTag":0,"changeStatus":0,"orderPayType":0}]
     */

    private int totalSize;

    /**
     * id : 542
     * userId : 1423
     * borrowOrderId : 8954
     * borrowOrderType : 0
     * acceptOrderNo : AO2016211895779
     * amount : 1200
     * realAmount : 1200
     * dateline : 1470995628000
     * disputeDateline : 1470995681000
     * payStatus : 0
     * isenable : 1
     * status : 0
     * newStatus : 0
     * isSendmoneySuccess : 8
     * isComboOrder : 0
     * comboPurchaseId : 0
     * statusTag : 1
     * changeStatus : 0
     * orderPayType : 1
     * remark : 备注
     */

    private List<CommonOrderBean> orders;

    /**
     * In the sample above totalSize is 20 while only two orders are listed, so it counts all
     * orders, not the length of orders; paging code can compare the two to tell whether more
     * remain.
     */
    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show in this bean;
     * null until set.
     */
    public List<CommonOrderBean> getOrders() {
        return orders;
    }

    /**
     * Keeps the caller's list itself; no copy is made.
     */
    public void setOrders(List<CommonOrderBean> orders) {
        this.orders = orders;
    }
}
