/*
 * Shows the result screen after real-name verification, filling the same labels from one of two
 * sources chosen by the TYPE extra. REAL_NAME_VERIFY reads the RealNameVerifyInfo passed from the
 * form and hides the order-city row. SUCCESS and VERIFY_GOING read stored values from spManager,
 * and SUCCESS also changes the tip text and its top icon. Both the title bar's left image and the
 * back key call popAllActivity on the activity manager instead of returning to the form.
 */
package com.oblanor.salesman.module.me.certification.certificationsuccess;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.RealNameVerifyInfo;
import com.oblanor.salesman.utils.Helper;

public class SuccessActivity extends BaseNewActivity implements View.OnClickListener {
    @BindView(R.id.tv_wait_check)
    TextView mTvWaitCheck;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_order_city)
    TextView mTvOrderCity;
    @BindView(R.id.rl_accept_order_city)
    RelativeLayout mRlAcceptOrderCity;

    /**
     * The info travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static void startWithVerifyInfo(Context context, RealNameVerifyInfo verifyInfo, String type) {
        Intent intent = new Intent(context, SuccessActivity.class);
        context.startActivity(intent.putExtra("VERIFY_BASE_INFO", verifyInfo).putExtra("TYPE", type));
    }

    /**
     * Without VERIFY_BASE_INFO, only the SUCCESS and VERIFY_GOING branches have data to show.
     */
    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, SuccessActivity.class);
        context.startActivity(intent.putExtra("TYPE", type));
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.mine_name_authentication));
        getLeftImage().setOnClickListener(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("TYPE");
        switch (type) {
            case "SUCCESS":
                mTvWaitCheck.setText(getString(R.string.verify_success_tip));
                Drawable drawable = getResources().getDrawable(R.mipmap.img_certify_success);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                // first sized to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvWaitCheck.setCompoundDrawables(null, drawable, null, null);
                mTvRealName.setText(spManager.getUserName(""));
                mTvIdCard.setText(Helper.show7CardStar(spManager.getIdNumber("")));
                mTvCompanyName.setText(spManager.getCompanyName(""));
                mTvOrderCity.setText(spManager.getOrderCity(""));
                break;
            case "REAL_NAME_VERIFY":
                RealNameVerifyInfo verifyInfo = (RealNameVerifyInfo) intent.getSerializableExtra("VERIFY_BASE_INFO");
                // A missing info object leaves the labels as the layout defines them and keeps the
                // order-city row visible.
                if (verifyInfo != null) {
                    mTvRealName.setText(verifyInfo.getName());
                    mTvIdCard.setText(Helper.show7CardStar(verifyInfo.getIdNumber()));
                    mTvCompanyName.setText(verifyInfo.getCompany());
                    hideViews(mRlAcceptOrderCity);
                }
                break;
            case "VERIFY_GOING":
                mTvRealName.setText(spManager.getUserName(""));
                mTvIdCard.setText(Helper.show7CardStar(spManager.getIdNumber("")));
                mTvCompanyName.setText(spManager.getCompanyName(""));
                mTvOrderCity.setText(spManager.getOrderCity(""));
                break;
        }
    }

    /**
     * No presenter is needed, because this screen only reads intent extras and stored values.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    /**
     * In initData, the left title image is the only view given this listener.
     */
    @Override
    public void onClick(View v) {
        activityManager.popAllActivity();
    }

    @Override
    public void onBackPressed() {
        activityManager.popAllActivity();
    }
}
