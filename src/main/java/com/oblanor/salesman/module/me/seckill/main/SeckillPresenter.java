/*
 * Loads the seckill slots for a "province:city" key and hands them to the view, and turns slot
 * status codes into labels. loadByCity stores the key and, when it is not empty, calls
 * loadSeckillList. That method shows loading, sends the key as the "city" parameter and passes a
 * successful result to showTabs. On error it shows the message, and the empty layout as well for
 * code 3068. Each subscription is handed to the base presenter through addDisposable.
 */
package com.oblanor.salesman.module.me.seckill.main;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.SeckillTabTitleBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SeckillPresenter extends BasePresenter<SeckillContract
        .SeckillView>{

    /**
     * Key from the last loadByCity; loadSeckillList sends it as is, so loadByCity must run first.
     */
    private String city;

    private final SeckillContract.SeckillView view;

    /**
     * Construct the presenter.
     *
     * @param view
     */
    public SeckillPresenter(SeckillContract.SeckillView view) {
        this.view = view;
    }

    public void loadSeckillList() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService
                ().getSeckillTabItems(params), new ApiObserver<SeckillTabTitleBean>() {
            @Override
            protected void handleResult(SeckillTabTitleBean respBean) {
                // In the activity, showNetworkError dismisses the loading view, so it is called
                // before the tabs are drawn.
                view.showNetworkError();
                view.showTabs(respBean);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showNetworkError();
                //3068 城市无秒杀场次 显示默认界面
                if(code == 3068){
                    view.showEmpty();
                }
                view.showMessage(msg);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                // Passed on so that the base presenter can dispose of the pending request.
                SeckillPresenter.this.addDisposable(disposable);
            }
        });
    }

    void loadByCity(String cityName){
        city = cityName;
        // An empty key sends no request and asks the user to choose a seckill city.
        if(TextUtils.isEmpty(city)){
            view.showMessage("请选择秒杀城市");
            return;
        }
        loadSeckillList();
    }

    /**
     * Maps 0 to "starting soon", 1 to "in progress" and 2 to "ended"; any other status gives an
     * empty label.
     */
    public String getStatusText(int status){
        String seckillStateName = "";
        switch (status){
            case 0:
                seckillStateName = "即将开始";
                break;
            case 1:
                seckillStateName = "秒杀中";
                break;
            case 2:
                seckillStateName = "已结束";
                break;
            default:
                break;
        }
        return seckillStateName;
    }
}
