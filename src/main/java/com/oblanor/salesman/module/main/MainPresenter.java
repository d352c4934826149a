/*
 * Sends two requests for MainActivity through RxRequestHelper and ApiObserver. Device registration
 * fills a DeviceInfo from app and device data and runs the Retrofit call synchronously inside
 * Observable.fromCallable. On success it stores the returned key and clears the first-register
 * flag in SpManager. The unread request passes the count straight to the view. Only the unread
 * request's Disposable goes to BasePresenter, so detaching does not touch a registration still in
 * flight.
 */
package com.oblanor.salesman.module.main;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.DeviceInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.DeviceRegisterBean;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.UnReadMsgBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.utils.DeviceUuidFactory;
import com.oblanor.salesman.utils.SpManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainContract.MainView> {

    private final MainContract.MainView view;

    public MainPresenter(MainContract.MainView view) {
        this.view = view;
    }

    /**
     * 注册设备，保存服务端下发的密钥，首次登录即可用它加密
     */
    public void registerDevice(final SpManager spManager) {
        final DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppName("1");
        deviceInfo.setAppVersion(DeviceUtils.getVersionName(AppUtils.getAppContext()));
        // The device id is the UUID from DeviceUuidFactory, sent as its string form.
        deviceInfo.setDeviceId(new DeviceUuidFactory(AppUtils.getAppContext()).getDeviceUuid().toString());
        deviceInfo.setDeviceType(DeviceUtils.getDeviceName());
        deviceInfo.setOsVersion(DeviceUtils.getDeviceRelease());
        deviceInfo.setManufacturer(DeviceUtils.getDeviceBrand());
        // execute() blocks, so the call runs wherever the subscription is scheduled. In RxJava 2 a
        // null body() makes fromCallable signal an error instead of emitting, and that error lands
        // in the empty showError below.
        Observable<HttpResult<DeviceRegisterBean>> register = Observable.fromCallable(new Callable<HttpResult<DeviceRegisterBean>>() {
            @Override
            public HttpResult<DeviceRegisterBean> call() throws Exception {
                return RetrofitClient.getApiService().registerDevice(deviceInfo).execute().body();
            }
        });
        RxRequestHelper.getInstance().subscribe(register, new ApiObserver<DeviceRegisterBean>() {
            @Override
            protected void handleResult(DeviceRegisterBean bean) {
                // The key is stored before the flag is cleared, so an interruption between the two
                // only causes another registration on the next start.
                spManager.putSecretKey(bean.getJsonKey());
                spManager.putIsFirstDeviceRegister(false);
            }

            // 失败时下次启动再注册；登录请求本身也会由 TokenInterceptor 取密钥
            @Override
            protected void showError(String msg, int errCode) {
            }

            // not kept by the presenter: the key must be stored even when the screen closes at once
            @Override
            protected void addDisposable(Disposable disposable) {
            }
        });
    }

    /**
     * 未读消息数
     */
    public void loadUnreadCount() {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getUnreadMessages(), new ApiObserver<UnReadMsgBean>() {
            @Override
            protected void handleResult(UnReadMsgBean bean) {
                // The count goes to the view, which rebroadcasts it. Errors are ignored, so the
                // last dot state stays.
                view.showUnreadCount(bean.getCount());
            }

            @Override
            protected void showError(String msg, int errCode) {
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                // The presenter keeps this one, unlike the registration subscription.
                MainPresenter.this.addDisposable(disposable);
            }
        });
    }
}
