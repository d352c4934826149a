/*
 * Shows the app version and, when SpManager holds a cached service number, a phone line. The
 * screen uses no presenter.
 */
package com.oblanor.salesman.module.me.about;

import android.text.TextUtils;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.utils.DeviceUtils;

/**
 * 关于我们：应用版本和客服电话（"我的"页加载后缓存的服务中心电话）。
 */
public class AboutActivity extends BaseNewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the screen makes no requests.
        return null;
    }

    @Override
    public void initData() {
        setTitle("关于我们");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号 V" + DeviceUtils.getVersionName(this));
        TextView phone = (TextView) findViewById(R.id.tv_about_phone);
        // An empty cached number hides the phone row. For example, with nothing cached only the
        // version line is shown.
        String centerMobile = spManager.getCenterMobile();
        if (TextUtils.isEmpty(centerMobile)) {
            hideViews(phone);
        } else {
            phone.setText("客服电话：" + centerMobile);
        }
    }
}
