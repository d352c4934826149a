/*
 * A static screen titled "支持的银行" with layout activity_support_bank and no view logic.
 * PlaceholderPresenter fills the presenter slot the base activity asks for.
 */
package com.oblanor.salesman.module.me.mywallet.view;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.module.me.mywallet.presenter.PlaceholderPresenter;

public class SupportBankActivty extends BaseNewActivity {

    @Override
    public void initData() {
        setTitle("支持的银行");
    }

    @Override
    public void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_bank;
    }
}
