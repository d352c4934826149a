/*
 * Shows the real-name verification form and forwards every edit and click to a
 * RealNameVerifyPresenter, which it creates itself and reaches through the inherited presenter
 * field by casting. Each of the four text fields pushes its full text to the presenter after every
 * change. The presenter decides whether the commit button is enabled and calls back through the
 * CertificationView methods. initView gives the presenter the shared SpManager and requests the
 * first picture code, whose image showPicCode decodes. A successful submit opens SuccessActivity
 * with the entered details.
 */
package com.oblanor.salesman.module.me.certification;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.RealNameVerifyInfo;
import com.oblanor.salesman.module.me.certification.certificationsuccess.SuccessActivity;
import com.oblanor.salesman.respbean.PictureCodeBean;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.AutoEditText;

public class CertificationActivity extends BaseNewActivity implements CertificationContract.CertificationView {
    @BindView(R.id.aet_real_name)
    AutoEditText mAetRealName;
    @BindView(R.id.aet_id_card)
    AutoEditText mAetIdCard;
    @BindView(R.id.aet_company_name)
    AutoEditText mAetCompanyName;
    @BindView(R.id.aet_in_code)
    AutoEditText mAetInCode;
    @BindView(R.id.iv_pic_code)
    ImageView mIvPicCode;
    @BindView(R.id.iv_code_refresh)
    ImageView mIvCodeRefresh;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Delegates to initPresenter, which also stores the instance in the inherited presenter field
     * that every cast in this class depends on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void initData() {
        initTitle();
        // The watchers fire only on later edits, so the presenter's fields stay at their empty
        // defaults until the user types, and nothing here computes the commit button state.
        addTextWatchers();
    }

    private void initTitle() {
        setTitle(getString(R.string.mine_name_authentication));
    }

    /**
     * Each watcher sends the whole current text from afterTextChanged. The company name is stored,
     * but unlike the other three fields it does not affect whether commit is enabled.
     */
    private void addTextWatchers() {
        mAetRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((RealNameVerifyPresenter) presenter).setRealName(s.toString());
            }
        });

        mAetIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((RealNameVerifyPresenter) presenter).setIdNumber(s.toString());
            }
        });

        mAetCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((RealNameVerifyPresenter) presenter).setCompanyName(s.toString());
            }
        });

        mAetInCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((RealNameVerifyPresenter) presenter).setCode(s.toString());
            }
        });
    }

    /**
     * setSpManager must run before any submit succeeds, because the presenter's success callback
     * writes the order city through spManager.
     */
    @Override
    public void initView() {
        ((RealNameVerifyPresenter) presenter).setSpManager(spManager);
        ((RealNameVerifyPresenter) presenter).loadPictureCode();
    }

    /**
     * Assigns the inherited presenter field as a side effect; the casts elsewhere in this class
     * assume that field holds this RealNameVerifyPresenter.
     */
    protected RealNameVerifyPresenter initPresenter() {
        presenter = new RealNameVerifyPresenter(this);
        return (RealNameVerifyPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification2;
    }

    /**
     * The refresh icon requests a new picture code, which replaces the stored code id. The commit
     * button sends the form. The binding wraps both views in a debouncing listener.
     */
    @OnClick({R.id.iv_code_refresh, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code_refresh:
                ((RealNameVerifyPresenter) presenter).loadPictureCode();
                break;
            case R.id.btn_commit:
                ((RealNameVerifyPresenter) presenter).submitVerify();
                break;
        }
    }

    @Override
    public void showPicCode(PictureCodeBean pictureCodeBean) {
        // Helper.stringToBitmap turns the bean's encoded image into a Bitmap. A null result shows
        // a failure toast and leaves the previous image in place.
        Bitmap bitmap = Helper.stringToBitmap(pictureCodeBean.getBytes());
        if (bitmap != null) {
            mIvPicCode.setImageBitmap(bitmap);
        } else {
            ToastUtils.showToast("获取验证码失败");
        }
    }

    @Override
    public void setCommitEnabled(boolean enable) {
        mBtnCommit.setEnabled(enable);
    }

    @Override
    public void showVerifySuccess(RealNameVerifyInfo info) {
        // The type string selects the REAL_NAME_VERIFY branch in SuccessActivity.initView, which
        // shows the submitted info rather than stored values.
        SuccessActivity.startWithVerifyInfo(this, info, "REAL_NAME_VERIFY");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * The presenter calls this after a failed submit, so each failure fetches a new picture code,
     * and setCodeId replaces the stored code id.
     */
    @Override
    public void hideLoading() {
        ((RealNameVerifyPresenter) presenter).loadPictureCode();
    }

    /**
     * Hides the loading view. The presenter calls it after both a successful and a failed submit
     * to close the view opened by showLoading.
     */
    @Override
    public void showNetworkError() {
        hideLoadingView();
    }
}
