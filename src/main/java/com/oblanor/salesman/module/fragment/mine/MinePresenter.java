/*
 * Drives the mine screen from network results. Each load method subscribes a request through
 * RxRequestHelper with an ApiObserver whose success callback writes into SpManager, updates the
 * view, or both, and whose addDisposable hands the subscription to the presenter. Error callbacks
 * report to the view except in loadCenterMobile, which ignores failures. checkVerifyStatus makes
 * no request and maps the verification value read from SpManager onto one of three view states.
 */
package com.oblanor.salesman.module.fragment.mine;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.respbean.CenterMobileBean;
import com.oblanor.salesman.respbean.UploadPhotoBean;
import com.oblanor.salesman.respbean.UserBaseInfoBean;
import com.oblanor.salesman.utils.SpManager;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineContract.MineView> {

    private MineContract.MineView view;

    public MinePresenter(MineContract.MineView view) {
        this.view = view;
    }

    public void uploadHeadPhoto(File headPhoto) {
        view.showLoading();

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("file/*" ), headPhoto);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", headPhoto.getName(), requestFile);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().uploadPhoto(body),
                new ApiObserver<UploadPhotoBean>() {
                    @Override
                    protected void handleResult(UploadPhotoBean bean) {
                        view.showNetworkError();
                        view.showHeaderImage(bean.getPicUrl());
                    }

                    @Override
                    protected void showError(String errorMsg, int errorCode) {
                        view.showNetworkError();
                        view.hideLoading();
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        MinePresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Caches the profile into spManager before updating the view; spManager is captured by the
     * callback and must stay usable until the response arrives.
     */
    public void loadUserInfo(final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getUserDetailInfo(),
                new ApiObserver<UserBaseInfoBean>() {
                    @Override
                    protected void handleResult(UserBaseInfoBean bean) {
                        spManager.putMobile(bean.getMobile());
                        spManager.putIsVerified(bean.getIsAuthentication());
                        spManager.putHeaderUrl(bean.getPicUrl());
                        // A null grade name is stored as "" rather than passed on.
                        spManager.putUserMemberTypeUrl(bean.getMemberGradeName()!=null?bean.getMemberGradeName():"");
                        // Company name, cities, ID number and display name are cached only for
                        // status "1" or "3"; any other status, including null, leaves earlier
                        // cached values untouched.
                        if (TextUtils.equals(bean.getIsAuthentication(), "1") || TextUtils.equals(bean.getIsAuthentication(), "3")) {
                            spManager.putCompanyName(bean.getCompanyName());
                            spManager.putOrderCity(bean.getAcceptCitys());
                            spManager.putIdNumber(bean.getIdNumber());

                            String name = bean.getName();
                            if (name != null && name.length() > 0) {
                                // Keeps the first UTF-16 char and appends "经理": a name "Wang"
                                // becomes "W经理"; a null or empty name is stored as "".
                                name = name.substring(0, 1) + "经理";
                            } else {
                                name = "";
                            }
                            spManager.putUserName(name);
                        }
                        // Accepted cities go to a separate key whenever non-empty, whatever the
                        // verification status.
                        if (bean.getAcceptCitys() != null && !TextUtils.isEmpty(bean.getAcceptCitys())) {
                            spManager.putAcceptOrderCity(bean.getAcceptCitys());
                        }
                        // Each flag below acts only on 0 or 1; any other value leaves that button
                        // or signed state as the view already shows it.
                        if(bean.getActivityButton()==0){
                            view.hideActivityButton();
                        }else if (bean.getActivityButton() == 1){
                            view.showActivityButton();
                        }

                        if(bean.getIsSigned()==0){
                            view.showUnsigned();
                        }else if(bean.getIsSigned()==1){
                            view.showSigned();
                        }

                        if(bean.getInviteButton()==0){
                            view.hideInviteButton();
                        }else if (bean.getInviteButton() == 1){
                            view.showInviteButton();
                        }

                        // The full bean and gold-coin text are pushed last, after all cache writes
                        // and toggles.
                        view.showUserInfo(bean);
                        view.showGoldCoin(bean.getGoldCoin());
                    }

                    @Override
                    protected void showError(String errorMsg, int errorCode) {
                        view.hideLoading();
                        view.showMessage(errorMsg);
                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        MinePresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Caches the service-center mobile on success; failures are swallowed, so the cache keeps its
     * previous value.
     */
    public void loadCenterMobile(final SpManager spManager) {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getServiceCenterMobile(),
                new ApiObserver<CenterMobileBean>() {
                    @Override
                    protected void handleResult(CenterMobileBean bean) {
                        spManager.putCenterMobile(bean.getMobileInfo());
                    }

                    @Override
                    protected void showError(String errorMsg, int errorCode) {

                    }

                    @Override
                    protected void addDisposable(Disposable disposable) {
                        MinePresenter.this.addDisposable(disposable);
                    }
                });
    }


    /**
     * Runs synchronously: 1 shows verified, 2 and 4 show verifying, 3 shows failed; any other
     * value, such as 0, calls nothing and leaves the view as it is.
     */
    public void checkVerifyStatus(SpManager spManager) {
        switch (spManager.getIsVerified()) {
            case 1:
                view.showPersonalVerified();
                break;
            case 2:
            case 4:
                view.showVerifying();
                break;
            case 3:
                view.showVerifyFailed();
                break;
        }
    }
}
