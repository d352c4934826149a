/*
 * Holds the real-name form state and runs the two network calls behind it: fetching a picture code
 * and submitting verification. The text setters called from the activity store each field and
 * recompute whether commit is enabled, and loadPictureCode stores the returned code id through the
 * same path. submitVerify packs the current fields into a RealNameVerifyInfo and disables commit
 * while the request runs. On success it saves the default order city and then hands the info to
 * the view; on failure it enables commit again.
 */
package com.oblanor.salesman.module.me.certification;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.RealNameVerifyInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.PictureCodeBean;
import com.oblanor.salesman.respbean.RealNameVerifyBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.SpManager;

import io.reactivex.disposables.Disposable;

public class RealNameVerifyPresenter extends BasePresenter<CertificationContract.CertificationView> {
    /**
     * Kept in its own field and used by every callback in this class.
     */
    private CertificationContract.CertificationView view;
    /**
     * The fields start as empty strings rather than null, so updateCommitState treats untouched
     * fields as missing.
     */
    private String realName = "";
    private String idNumber = "";
    private String companyName = "";
    private String codeId = "";
    private String code = "";
    /**
     * Kept as a field so the success callback can pass the exact submitted object to the view.
     */
    private RealNameVerifyInfo verifyInfo;
    private SpManager spManager;
    //默认城市
    private String orderCity = "全国";

    public RealNameVerifyPresenter(CertificationContract.CertificationView view) {
        this.view = view;
    }

    public void setSpManager(SpManager spManager) {
        this.spManager = spManager;
    }

    /**
     * 获取验证码
     */
    public void loadPictureCode() {
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getPictureCode(),
                new ApiObserver<PictureCodeBean>() {
                    @Override
                    protected void handleResult(PictureCodeBean bean) {
                        setCodeId(bean.getCodeId());
                        view.showPicCode(bean);
                    }

                    @Override
                    protected void showError(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        RealNameVerifyPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Commit is disabled before the request is sent. Only the error callback turns it back on,
     * although editing a required field also enables it again once all required fields are filled.
     */
    public void submitVerify() {
        view.showLoading();
        view.setCommitEnabled(false);
        verifyInfo = new RealNameVerifyInfo();
        verifyInfo.setName(realName);
        verifyInfo.setIdNumber(idNumber);
        verifyInfo.setCompany(companyName);
        verifyInfo.setCodeId(codeId);
        verifyInfo.setCode(code);

        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().verifyRealName(verifyInfo), new ApiObserver<RealNameVerifyBean>() {
            @Override
            protected void handleResult(RealNameVerifyBean bean) {
                view.showNetworkError();
                // spManager must already have been set through setSpManager, or this call fails on
                // a null reference.
                spManager.putAcceptOrderCity(orderCity);
                view.showVerifySuccess(verifyInfo);
            }

            @Override
            protected void showError(String message, int code) {
                view.showNetworkError();
                view.showMessage(message);
                view.hideLoading();
                view.setCommitEnabled(true);
            }

            @Override
            protected void addDisposable(Disposable d) {
                RealNameVerifyPresenter.this.addDisposable(d);
            }
        });
    }

    void setRealName(String realName) {
        this.realName = realName;
        updateCommitState();
    }

    void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        updateCommitState();
    }

    /**
     * The company name is optional: it is stored and sent, but it does not trigger
     * updateCommitState.
     */
    void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    void setCodeId(String codeId) {
        this.codeId = codeId;
        updateCommitState();
    }

    void setCode(String code) {
        this.code = code;
        updateCommitState();
    }

    /**
     * Commit is enabled only when the name, ID number, typed code and code id are all non-empty.
     * For example, with a name and ID typed but no picture code loaded yet, codeId is empty and
     * the button stays disabled.
     */
    private void updateCommitState() {
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(code) || TextUtils.isEmpty(codeId)) {
            view.setCommitEnabled(false);
        } else {
            view.setCommitEnabled(true);
        }
    }


}
