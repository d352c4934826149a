/*
 * Drives the home screen: it starts each request, turns the responses into calls on the
 * HomeContract view, and maps campaign links to navigation. Platform orders and borrow-order
 * submission go through HomeModel, which calls back onPlatformOrders, onError, onSuccessMessage or
 * onRequestError; the other requests subscribe here directly. Every subscription is passed to the
 * inherited addDisposable. Submission pairs showLoading with dismissLoading in both of its
 * callbacks. Other failures use hideLoading, or, for update checks, notices and banner reports,
 * leave loading untouched.
 */
package com.oblanor.salesman.module.fragment.home.presenter;

import com.oblanor.salesman.app.SchemeUrls;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.info.AKeyInOrdersInfo;
import com.oblanor.salesman.info.ApkUpdateInfo;
import com.oblanor.salesman.info.BorrowOrderCriteriaInfo;
import com.oblanor.salesman.info.CampaignInfo;
import com.oblanor.salesman.module.fragment.home.contract.HomeContract;
import com.oblanor.salesman.module.fragment.home.model.HomeModel;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.respbean.ApkUpdateBean;
import com.oblanor.salesman.respbean.CampaignBean;
import com.oblanor.salesman.respbean.CurrentSystemNotice;
import com.oblanor.salesman.respbean.PlatformOrderData;
import com.oblanor.salesman.utils.SpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<HomeContract.HomeView>{

    /**
     * Set once in the constructor and read by every callback, including those that run when a
     * request completes.
     */
    private HomeContract.HomeView view;
    private final HomeModel model;

    public HomePresenter(HomeContract.HomeView view){
        this.view = view;
        model = new HomeModel();
    }

    public void loadPlatformOrders(){
        model.loadPlatformOrders(this);
    }

    public void onPlatformOrders(PlatformOrderData platformOrderData){
        view.showPlatformOrders(platformOrderData);
    }

    /**
     * The code is ignored; every platform-order failure shows the message and hides loading.
     */
    public void onError(String msg,int code){
        view.showMessage(msg);
        view.hideLoading();
    }

    /**
     * Reports the installed version with app type 1 and device type "android". The bean goes to
     * showApkUpdate unchanged, and a failure only shows its message.
     */
    public void checkApkUpdate(String version) {
        ApkUpdateInfo info = new ApkUpdateInfo();
        info.setAppVersion(version);
        info.setAppType(1);
        info.setDeviceType("android");
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().checkApkUpdate(info), new ApiObserver<ApkUpdateBean>() {
            @Override
            protected void handleResult(ApkUpdateBean apkUpdateBean) {
                view.showApkUpdate(apkUpdateBean);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                HomePresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Each notice is routed by detail type. Type 0 goes to showSystemNotice only when title and
     * content are both non-null, type 1 goes to showPopupNotice only when the image URL is
     * non-empty, and any other type is skipped. Request failures are dropped without feedback.
     */
    public void loadSystemNotices(){
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getCurrentSystemNotices(), new ApiObserver<List<CurrentSystemNotice>>() {
            @Override
            protected void handleResult(List<CurrentSystemNotice> noticeList) {
                for (CurrentSystemNotice notice:noticeList){
                    switch (notice.getDetailType()){
                        case 0:
                            if (notice.getTitle() != null && notice.getContent() != null){
                                view.showSystemNotice(notice);
                            }
                            break;
                        case 1:
                            if (notice.getImgUrl() != null && !notice.getImgUrl().isEmpty()){
                                view.showPopupNotice(notice);
                            }
                            break;

                    }
                }
            }

            @Override
            protected void showError(String msg, int code) {
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                HomePresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Reads a stored title from SpManager: type 0 uses the CHOICE_RIGHT_TITLE key and type 1 uses
     * SEARCH_RIGHT_TITLE, both with an empty default. Any other type returns null without reading
     * anything. Being static, it needs no presenter instance.
     */
    public static String getRightTitleByType(SpManager spManager,int type){
        String rightTitle = null;
        switch (type){
            case 0:
                rightTitle =  spManager.getRightTitle("CHOICE_RIGHT_TITLE","");
                break;
            case 1:
                rightTitle =  spManager.getRightTitle("SEARCH_RIGHT_TITLE","");
                break;
        }
        return rightTitle;
    }

    /**
     * Requests page 1 with page size 8 and never asks for further pages.
     */
    public void loadCampaigns(){
        CampaignInfo info = new CampaignInfo();
        info.setPageNum(1);
        info.setPageSize(8);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getBannerList(info), new ApiObserver<CampaignBean>() {
            @Override
            protected void handleResult(CampaignBean campaignBean) {
                // The list from getTotal is handed to the view as is, with no null or empty check.
                List<CampaignBean.TotalBean> dataList = campaignBean.getTotal();
                view.showCampaigns(dataList);
            }

            @Override
            protected void showError(String msg, int code) {
                view.showMessage(msg);
                view.hideLoading();
            }

            @Override
            protected void addDisposable(Disposable disposable) {
                HomePresenter.this.addDisposable(disposable);
            }
        });
    }

    public void handleCampaignClick(CampaignBean.TotalBean bean){
        String scheme = bean.getForwardLink();
        if (scheme.contains("cqm://homeChoice")){
            view.showHomeChoice();
        }else if (scheme.contains("cqm://homeSearch")){
            view.showHomeSearch();
        }else if (scheme.contains("cqm://memberCenter")){
            view.showMemberCenter();
        }else if (scheme.contains("cqm://messageCenter")){
            view.showMessageCenter();
        }else if (scheme.contains("cqm://voucherCenter")){
            view.showVoucherCenter();
        }else if (scheme.contains(SchemeUrls.SEC_KILL_URL)){
            view.showRecommendPage();
        }else if (scheme.contains("cheapKill")){
            view.showCheapKill();
        }else {
            view.showLinkAction(scheme,bean.getTitle());
        }
    }

    /**
     * A null filter only shows a prompt. Otherwise loading is shown before the request, and
     * HomeModel ends it through onSuccessMessage or onRequestError.
     */
    public void submitBorrowOrderFilter(BorrowOrderCriteriaInfo criteriaInfo){
        if (criteriaInfo == null){
            view.showMessage("请选择筛选条件");
        }else{
            view.showLoading();
            AKeyInOrdersInfo info = new AKeyInOrdersInfo();
            info.setBorrowOrderCriteria(criteriaInfo);
            model.submitBorrowOrder(info,this);
        }
    }

    /**
     * The server's result text is shown via showPayMessage after loading is dismissed.
     */
    public void onSuccessMessage(String result){
        view.dismissLoading();
        view.showPayMessage(result);
    }

    /**
     * Code 3126 is shown through showPayMessage, the same channel used for a successful result;
     * every other code uses showMessage.
     */
    public void onRequestError(int code,String msg){
        view.dismissLoading();
        if (code == 3126){
            view.showPayMessage(msg);
        }else {
            view.showMessage(msg);
        }
    }

    /**
     * Sends the banner id under the key bannerId and ignores both the response and any error, so
     * the report never changes the screen.
     */
    public void reportBannerClick(int bannerId){
        Map<String,Integer> map = new HashMap<>();
        map.put("bannerId",bannerId);
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().reportBannerStatistics(map), new ApiObserver<Object>() {
            @Override
            protected void handleResult(Object o) {

            }

            @Override
            protected void showError(String msg, int code) {

            }

            @Override
            protected void addDisposable(Disposable disposable) {
                HomePresenter.this.addDisposable(disposable);
            }
        });
    }
}
