/*
 * Hosts three CommonOrderFragment tabs, for types 1, 2 and 3, behind a radio group, and
 * FragmentTabController swaps them in R.id.fl_content. The contract flag is read once from
 * SpManager and passed to each fragment. It also decides whether the right-hand title text works
 * as a pay-all button, which is shown only while the first tab is selected and forwards to that
 * tab's payCheckedOrders. A sticky MyOrdersCheckTabEvent selects a tab and refreshes its fragment.
 * The first visit to the completed tab shows a guide once.
 */
package com.oblanor.salesman.module.me.myorders;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MyOrdersCheckTabEvent;
import com.oblanor.salesman.module.FragmentTabController;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrdersActivity
        extends BaseNewActivity
        implements View.OnClickListener, FragmentTabController.OnTabCheckedListener {

    @BindView(R.id.rg_btn_left)
    RadioButton mRgBtnLeft;
    @BindView(R.id.rg_btn_center)
    RadioButton mRgBtnCenter;
    @BindView(R.id.rg_btn_right)
    RadioButton mRgBtnRight;
    @BindView(R.id.ll_order_guide)
    LinearLayout mLlOrderGuide;
    @BindView(R.id.radio)
    RadioGroup mRadio;
    private ArrayList<Fragment> fragments;
    private boolean isContractUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initData() {
        setTitle("我的接单");
        mRgBtnLeft.setText("待付款");
        mRgBtnCenter.setText("已付款");
        mRgBtnRight.setText("已完结");
        isContractUser = spManager.isContractUser();
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The list order must match the radio button order, because tab events and onClick look up
        // fragments by index.
        fragments.add(CommonOrderFragment.newInstance(1, isContractUser));
        fragments.add(CommonOrderFragment.newInstance(2, isContractUser));
        fragments.add(CommonOrderFragment.newInstance(3, isContractUser));
        new FragmentTabController(getSupportFragmentManager(),
                fragments, R.id.fl_content, mRadio, this, getApplicationContext());
    }

    @Override
    public void initView() {
        // initView reads isContractUser, which initData sets; for other users the right text gets
        // no listener.
        if (isContractUser) {
            getRightText().setOnClickListener(this);
        }
        updateBottomButton(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The guard is needed because onStart runs each time the activity becomes visible, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * As a sticky subscriber it also receives an event posted before registration. The position
     * indexes both the radio children and the fragment list, so it must be 0 to 2.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyOrdersCheckTabEvent checkTabEvent) {
        final RadioButton checkTab = (RadioButton) mRadio.getChildAt(checkTabEvent.getPosition());
        checkTab.setChecked(true);
        ((CommonOrderFragment) fragments.get(checkTabEvent.getPosition())).onRefresh();
    }

    @OnClick(R.id.tv_i_known)
    public void onViewClicked() {
        hideViews(mLlOrderGuide);
    }

    @Override
    public void onClick(View v) {
        // 一键付款
        ((CommonOrderFragment)(fragments.get(0))).payCheckedOrders();
    }

    @Override
    public void onTabChecked(RadioGroup group, int checkedId, int index) {
        switch (checkedId) {
            case R.id.rg_btn_left:
                updateBottomButton(0);
                break;
            case R.id.rg_btn_center:
                updateBottomButton(1);
                break;
            case R.id.rg_btn_right:
                updateBottomButton(2);
                // The flag is cleared as soon as the guide is shown, so later visits to this tab
                // skip it.
                if (spManager.isFirstOpenCompletedOrder()) {
                    showViews(mLlOrderGuide);
                    spManager.setFirstOpenCompletedOrder(false);
                }
                break;
            default:
                break;
        }
    }

    private void updateBottomButton(int position) {
        // Position 0 shows the pay-all text and positions 1 and 2 hide it; for users who are not
        // contract users nothing changes.
        if (isContractUser) {
            switch (position) {
                case 0:
                    setRightText("一键付款");
                    showViews(getRightText());
                    break;
                case 1:
                case 2:
                    hideViews(getRightText());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
    }
}
