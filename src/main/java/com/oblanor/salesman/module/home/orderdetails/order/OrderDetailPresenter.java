/*
 * Drives the order detail page's view through loading, result display and navigation for one
 * borrow order. loadOrderDetail, acceptOrder and rushOrder build their own request: a map holding
 * borrowOrderId is encrypted with YcDes3Utils and spManager, sent through RetrofitClient, and
 * observed with RxRequestHelper. The encrypted response is then decoded into a bean with the same
 * spManager. The other requests are built here but sent by OrderDetailModel after the view is put
 * into loading. Every public show and handle method except handleAcceptResult hides the loading
 * indicator first, so it can close out a pending request.
 */
package com.oblanor.salesman.module.home.orderdetails.order;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.info.BorrowOrderIdInfo;
import com.oblanor.salesman.info.MemberGetBillInfo;
import com.oblanor.salesman.info.OrderAppInfo;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.OrderBean;
import com.oblanor.salesman.respbean.OrderDetailBean;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<SeckillContract.OrderDetailView> {
    private final SeckillContract.OrderDetailView view;
    private final OrderDetailModel model;

    public OrderDetailPresenter(SeckillContract.OrderDetailView view) {
        this.view = view;
        // The model is given this presenter, so requests it runs can reach the public callback
        // methods below.
        this.model = new OrderDetailModel(this);
    }

    /**
     * 加载详情
     */
    public void loadOrderDetail(int borrowOrderId, final SpManager spManager) {
        // Both handleResult and showError hide the indicator again, so either outcome of the
        // request clears it.
        view.showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("borrowOrderId", borrowOrderId);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().getSeckillBorrowDetailInfo(YcDes3Utils.getEncryptData(params, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean result) {
                        view.hideLoading();

                        // The same spManager that encrypted the request is used to decode the
                        // encrypted result into an OrderDetailBean.
                        OrderDetailBean bean = YcDes3Utils.getModel(result.getEncryptResultData(), spManager, OrderDetailBean.class);
                        view.showOrderDetail(bean);
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        // The qualified call reaches the presenter's inherited addDisposable. A
                        // bare addDisposable here would call this override itself and recurse.
                        OrderDetailPresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * 接单
     */
    public void acceptOrder(int borrowOrderId, final SpManager spManager) {
        view.showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("borrowOrderId", borrowOrderId);
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().acceptSeckillOrder(YcDes3Utils.getEncryptData(params, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean result) {
                        view.hideLoading();

                        // The decoded OrderBean supplies the acceptOrderId that the
                        // payment-success page is opened with.
                        OrderBean orderBean = YcDes3Utils.getModel(result.getEncryptResultData(), spManager, OrderBean.class);
                        view.goToPaymentSuccess(orderBean.getAcceptOrderId());
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.hideLoading();
                        // Code 3021 opens the repeat dialog instead of showing the server text,
                        // and any other code shows the message. rushOrder repeats this branch.
                        if (code == 3021) {
                            view.showRepeatDialog();
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        OrderDetailPresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * 接入新秒杀订单
     */
    public void rushOrder(final int borrowOrderId, SpManager spManager) {
        view.showLoading();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("borrowOrderId", borrowOrderId);
        // The only difference from acceptOrder is the acceptActivityOrder endpoint. Result and
        // error handling are the same.
        RxRequestHelper.getInstance().subscribe(
                RetrofitClient.getApiService().acceptActivityOrder(YcDes3Utils.getEncryptData(params, spManager)),
                new ApiObserver<EncryptDataBean>() {
                    @Override
                    protected void handleResult(EncryptDataBean result) {
                        view.hideLoading();

                        OrderBean orderBean = YcDes3Utils.getModel(result.getEncryptResultData(), spManager, OrderBean.class);
                        view.goToPaymentSuccess(orderBean.getAcceptOrderId());
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.hideLoading();
                        if (code == 3021) {
                            view.showRepeatDialog();
                        } else {
                            view.showMessage(message);
                        }
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        OrderDetailPresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * 接单
     *
     * @param detailBean 信息详情
     * @param borrowId   借款id
     * @param acceptType 接单类型
     * @param spManager
     * @param control    为1时作为isFocused提交
     * @param isLock
     */
    public void submitOrderAccept(OrderDetailBean detailBean, int borrowId,
                                  int acceptType, SpManager spManager, int control, boolean isLock) {
        Map<String, Object> params = new HashMap<>();
        params.put("borrowOrderId", borrowId);
        params.put("acceptType", acceptType);
        // isFocused is sent only when control is 1, and then its value is 1. With control 0 or 2,
        // only borrowOrderId and acceptType go out.
        if (control == 1) {
            params.put("isFocused", control);
        }
        view.showLoading();
        // detailBean and isLock are passed through unchanged, and the loading state is set just
        // before the model call.
        model.grabOrder(detailBean, params, spManager, isLock);
    }

    /**
     * 提交接单，经过会员判断
     *
     * @param bean
     * @param orderBean
     * @param isNormal
     */
    public void handleMemberCheck(OrderDetailBean bean, OrderBean orderBean, boolean isNormal) {
        view.hideLoading();
        // getIsMember must hold an integer string. Integer.parseInt throws NumberFormatException
        // on anything else, including null, and in that case handleAcceptResult is never reached.
        int is_member = Integer.parseInt(bean.getIsMember());
        handleAcceptResult(is_member, orderBean, isNormal);
    }

    /**
     * 接单失败错误码
     *
     * @param message
     * @param code
     */
    public void handleAcceptError(String message, int code, boolean isNormal) {
        view.hideLoading();
        // Codes 3069 and 3119 share one notice, and 3126 hands the server message to the pay
        // alert. Unlisted codes, for example 500, fall through to a plain message.
        if (code == 23) {
            view.showNeedRealNameDialog();
        } else if (code == 3115) {
            view.showNoticeDialog("尊敬的会员用户，您该类型的订单已接满");
        } else if (code == 3069 || code == 3119) {
            view.showNoticeDialog("该城市不在您的接单范围");
        } else if (code == 3126) {
            view.showPayAlert(message);
        } else {
            view.showMessage(message);
        }
    }

    /**
     * 打开页面加载详情
     *
     * @param bean
     */
    public void showOrderDetail(OrderDetailBean bean) {
        view.hideLoading();
        view.showOrderDetail(bean);
    }

    /**
     * 详情加载失败
     *
     * @param message
     */
    public void showLoadError(String message, int code) {
        // Unlike the accept and join errors, a failed detail load also closes the page after
        // showing the message.
        view.hideLoading();
        view.showMessage(message);
        view.finishPage();
    }

    /**
     * 借款人信息详情
     */
    public void showBorrowDetail(OrderDetailBean borrowBean) {
        view.hideLoading();
        view.showBorrowDetail(borrowBean);
    }

    /**
     * 借款详情加载失败
     */
    public void showBorrowError(String message, int code) {
        view.hideLoading();
        // Like showLoadError, a failed borrower load shows the message and then finishes the page.
        view.showMessage(message);
        view.finishPage();
    }

    /**
     * 申请会员账单
     *
     * @param borrowId
     * @param spManager
     */
    public void loadMemberBill(int borrowId, SpManager spManager) {
        MemberGetBillInfo reqInfo = new MemberGetBillInfo();
        reqInfo.setBorrowOrderId(borrowId);
        view.showLoading();
        // The request carries only the borrow order id. The model's fetchAcceptOrderId performs
        // the call.
        model.fetchAcceptOrderId(reqInfo, spManager);
    }

    /**
     * 加载借款人信息页面
     *
     * @param borrowId
     * @param spManager
     */
    public void loadBorrowOrder(int borrowId, SpManager spManager) {
        BorrowOrderIdInfo reqInfo = new BorrowOrderIdInfo();
        reqInfo.setBorrowOrderId(borrowId);
        view.showLoading();
        model.fetchOrderDetail(reqInfo, spManager);
    }

    /**
     * 加入相同订单
     */
    public void acceptOrderForApp(int orderId, int borrowId, SpManager spManager) {
        OrderAppInfo reqInfo = new OrderAppInfo();
        // isForApp is always 1 here, and the request pairs the existing acceptOrderId with the
        // borrowOrderId.
        reqInfo.setIsForApp(1);
        reqInfo.setAcceptOrderId(orderId);
        reqInfo.setBorrowOrderId(borrowId);
        view.showLoading();
        model.fetchOrderDetailByAppInfo(reqInfo, spManager);
    }

    /**
     * 加入订单错误信息展示
     *
     * @param message
     * @param code
     */
    public void handleJoinError(String message, int code) {
        view.hideLoading();
        // 3115 gets the same notice as in handleAcceptError, but with a line break after the
        // greeting. 3117 opens the insufficient-balance view.
        switch (code) {
            case 3115:
                view.showNoticeDialog("尊敬的会员用户\n您该类型的订单已接满");
                break;
            case 3117:
                view.showInsufficientBalance();
                break;
            default:
                view.showMessage(message);
        }
    }

    /**
     * 依据状态显示操作
     *
     * @param acceptOrderId
     */
    public void showOrderStatus(int acceptOrderId) {
        view.hideLoading();
        // The page for the given acceptOrderId is opened once loading is hidden. No status is
        // checked in this method.
        view.goToPaymentOrderDetail(acceptOrderId);
    }

    /**
     * isNormal is checked first, and when it is true neither is_member nor orderBean is read. When
     * it is false, is_member 1 opens the payment order detail, and 0 or any other value opens
     * payment, both with orderBean's acceptOrderId. This method does not hide loading, so callers
     * such as handleMemberCheck do that first.
     */
    public void handleAcceptResult(int is_member, OrderBean orderBean, boolean isNormal) {
        if (isNormal) {
            view.showMessage("该订单已成功加入我的订单中");
            view.disableGrabButton();
        } else if (is_member == 1) {
            view.goToPaymentOrderDetail(orderBean.getAcceptOrderId());
        } else {
            view.goToPayment(orderBean.getAcceptOrderId());
        }
    }

    /**
     * 弹窗信息展示
     *
     * @param message
     * @param hasCancel
     *         是否显示取消按钮
     */
    public void showAcceptMessage(String message, boolean hasCancel) {
        // hasCancel is forwarded unchanged, so the view decides whether the dialog offers a cancel
        // button.
        view.hideLoading();
        view.showAcceptMessage(message, hasCancel);
    }
}
