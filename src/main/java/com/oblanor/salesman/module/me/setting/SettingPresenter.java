/*
 * Sends the new-order message setting to the server and shows the server's answer on the view's
 * switch. updateSaleMessage shows loading and sends the value. On success the switch goes on when
 * the reply tag is 1, and off otherwise. On failure it hides loading, restores the switch with
 * applyToggle and shows the error message. applyToggle inverts its value: 0 shows on, and anything
 * else shows off.
 */
package com.oblanor.salesman.module.me.setting;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.TriggerInfo;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.PushToggerBean;

import io.reactivex.disposables.Disposable;

public class SettingPresenter extends BasePresenter<SettingContract
        .SettingView> {
    /**
     * The view passed in at construction; every callback goes to it directly.
     */
    private SettingContract.SettingView view;

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
    }

    public void updateSaleMessage(final int saleMassage) {
        view.showLoading();
        TriggerInfo triggerInfo = new TriggerInfo();
        triggerInfo.setCanSendMsg(saleMassage);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService
                ().triggerNewOrderMsg(triggerInfo), new
                ApiObserver<PushToggerBean>() {
                    @Override
                    protected void handleResult(PushToggerBean
                                                        pushToggerBean) {
                        // In SettingActivity this only dismisses the loading view.
                        view.showNetworkError();
                        //tag为1时打开开关，否则关闭
                        if (pushToggerBean.getTag() == 1) {
                            view.showToggleOn();
                        } else {
                            view.showToggleOff();
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        view.hideLoading();
                        //请求失败时恢复开关状态
                        applyToggle(saleMassage);
                        view.showMessage(msg);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        // Registered so that the base presenter can dispose of the pending
                        // request.
                        SettingPresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * 处理开关状态
     *
     * @param saleMassage
     */
    public void applyToggle(int saleMassage) {
        // The argument is a requested value, not a state, which is why 0 means showing the switch
        // on.
        if (saleMassage == 0) {
            view.showToggleOn();
        } else {
            view.showToggleOff();
        }
    }

}
