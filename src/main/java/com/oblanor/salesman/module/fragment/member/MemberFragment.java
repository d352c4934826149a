/*
 * Shows the member-center screen: a paged list of membership grades under a header that summarizes
 * the user's own membership. onResume and pull-to-refresh reset to page 1 and ask the presenter
 * for data, load-more asks for the next page, and the presenter calls back into the show and
 * append methods to fill the adapter. The header layout is chosen from mMemberStatus, which both
 * header methods set before inflating, and the same status later decides what an item's pay button
 * does. The login and certification dialogs store mPendingAction so their shared positive button
 * knows which screen to open.
 */
package com.oblanor.salesman.module.fragment.member;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.MemberAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.certification.certificationsuccess.SuccessActivity;
import com.oblanor.salesman.module.me.pay.paytype.PayActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.respbean.MemberBean;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.DateTimeUtils;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetUtils;
import com.oblanor.salesman.widget.ColorPhrase;
import com.oblanor.salesman.widget.dialog.ConfirmDialog;
import com.oblanor.salesman.widget.dialog.IOSAlertDialog;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

public class MemberFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, MemberContract.MemberView, RefreshLayout.OnRefreshListener {

    /**
     * Holds the hosting activity; every dialog, launch, inflation and layout manager in this class
     * reads it through get().
     */
    private WeakReference<Context> mContextRef;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;

    private MemberAdapter mAdapter;

    /**
     * The page currently requested: reset to 1 by onRefresh, incremented on load-more, and stepped
     * back by onLoadMoreFailed when a load-more does not complete.
     */
    private int mPageNum = 1;

    /**
     * Bound only by bindMemberHeader, so these stay null until a member header (status other than
     * -1) has been created.
     */
    private TextView mMemberType, mNowMemberType, mMemberTime, mMemberMaximum, mMemberSelectionNum, mMemberGoldNum;//会员头部信息
    private View mMemberLine, mMemberLine2;//分割线
    /**
     * Starts at -1 and is overwritten from each response that carries rows; -1 picks the
     * non-member header and enables buying, 0 and 1 block buying with a message.
     */
    private int mMemberStatus = -1; //会员状态
    private TextView mMemberAgreement, mMemberNameText, mCurrentMemberGrade, mMemberAgreement1;//签约协议,点击登录,当前会员等级,签约协议

    /**
     * Set to 1 (go to login) or 2 (go to certification) just before the alert dialog is shown, and
     * read by that dialog's positive button.
     */
    private int mPendingAction; // 待处理的事件


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(View view) {
        mContextRef = new WeakReference<Context>(getActivity());
        titleText.setText(R.string.mine_member_center);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    /**
     * The adapter is wired to this fragment for load-more and child clicks, and the refresh layout
     * reports pull-to-refresh to onRefresh.
     */
    private void setupRecyclerView() {
        mAdapter = new MemberAdapter();
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContextRef.get()));

        mSwipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(mContextRef.get()));
        mSwipeRefresh.setRefreshListener(this);

        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so binding
        // has to come before the no-network check below.
        mAdapter.bindToRecyclerView(mRecyclerView);

        if (!NetUtils.isNetworkConnected()) {
            mAdapter.setEmptyView(R.layout.layout_no_network);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so returning from the login,
        // certification or pay screens shows fresh member status.
        onRefresh();
    }

    protected MemberPresenter newPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    /**
     * Load-more is switched off while page 1 is loading so a scroll cannot request page 2 against
     * the list that is about to be replaced; showMemberList switches it back on.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        ((MemberPresenter) presenter).loadMembers(mPageNum);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        hideRefresh();
        // The page is advanced before the request; if it fails, onLoadMoreFailed steps it back so
        // the retry asks for the same page, e.g. a failed page 3 returns to 2 and the next request
        // is 3 again.
        mPageNum++;
        ((MemberPresenter) presenter).loadMembers(mPageNum);
    }

    @Override
    public void showMemberList(List<MemberBean.DataBean> datas) {
        mAdapter.setNewData(datas);
        mSwipeRefresh.refreshComplete();
        // Load-more is enabled first; with fewer rows than fill the screen, the check after it
        // switches it off for this page.
        mAdapter.setEnableLoadMore(true);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Re-enables pull-to-refresh after a page is appended.
     */
    @Override
    public void appendMemberList(List<MemberBean.DataBean> datas) {
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void showLoadMoreEnd() {
        // Passing false keeps the adapter's end-of-list footer visible.
        mAdapter.loadMoreEnd(false);
    }

    @Override
    public void showEmptyView() {
        mAdapter.setEmptyView(R.layout.layout_no_common_data);
    }

    /**
     * Called for any status other than -1; the header is rebuilt on each call because onResume
     * refreshes on every visit.
     */
    @Override
    public void showMemberInfo(MemberBean data) {

        // Without this, each refresh would stack one more header above the list.
        mAdapter.removeAllHeaderView();
        //设置会员数据成功
        mMemberStatus = data.getMemberStatus();
        // createHeaderView reads mMemberStatus, which is set on the line before, and binds the
        // header fields that the lines below write to.
        mAdapter.addHeaderView(createHeaderView());
        //设置当前会员类型
        mMemberType.setText(mMemberStatus == 1 ? data.getMemberGradeName() : "审核中");
        //设置淘金单
        int memberTaojin = data.getMemberTaojinAmount() - data.getAcceptTaojinAmount();
        // Remaining equals the total minus the accepted count; with a total of 20 and 5 accepted,
        // the text holds 20 and 15 in braces, and colorText gives the braced numbers the dark-gray
        // color and the rest the gray color.
        String taojinSttring = "淘金单{" + data.getMemberTaojinAmount() + "}支，剩余{" + memberTaojin + "}支";
        mMemberGoldNum.setText(colorText(taojinSttring, R.color.text_dark_gray, R.color.text_gray));
        //设置精选单
        int memberJingxuan = data.getMemberJingxuanAmount() - data.getAcceptJingxuanAmount();
        String jingxuanSttring = "精选单{" + data.getMemberJingxuanAmount() + "}支，剩余{" + memberJingxuan + "}支";
        mMemberSelectionNum.setText(colorText(jingxuanSttring, R.color.text_dark_gray, R.color.text_gray));
        //设置最高上限

        String name = data.getMemberGradeName().contains("审核中") ? data.getLevelName() + ", " + data.getMemberGradeName() : data.getMemberGradeName();
        // When the grade name contains the under-review label, the level name is put in front of
        // it, giving for example "level, grade, 最高上限{30}单", where only 30 takes the black color.
        String maximumStr = name + ", 最高上限{" + data.getMemberPlanSumAmount() + "}单";
        mMemberMaximum.setText(colorText(maximumStr, R.color.text_dark_gray, R.color.member_text_black));
        // Names not matched by the presenter's table fall back to the diamond icon.
        int memberIcon = ((MemberPresenter)presenter).getMemberGradeIcon(data.getMemberGradeName());

        Drawable drawable = getResources().getDrawable(memberIcon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMemberMaximum.setCompoundDrawables(drawable, null, null, null);
        //设置时间
        String timeStr = mMemberStatus == 1 ? "有效时间截至 " + DateTimeUtils.getDate(String.valueOf(data.getCurrentInvalidDate()), "yyyy.MM.dd") : "有效时间截至 ****.**.**";
        // For status 1 the expiry value is formatted as yyyy.MM.dd; any other status shows a
        // masked date.
        mMemberTime.setText(timeStr);

        //设置协议
        mMemberAgreement.setText(colorText(getString(R.string.member_buy_agreement), R.color.text_blue, R.color.text_gray));


        //状态为0时隐藏分割线、时间和单数
        mMemberLine.setVisibility(mMemberStatus == 0 ? View.GONE : View.VISIBLE);
        mMemberLine2.setVisibility(mMemberStatus == 0 ? View.GONE : View.VISIBLE);
        mMemberTime.setVisibility(mMemberStatus == 0 ? View.GONE : View.VISIBLE);
        mMemberSelectionNum.setVisibility(mMemberStatus == 0 ? View.GONE : View.VISIBLE);

        mMemberGoldNum.setVisibility(mMemberStatus == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Shown for status -1; it inflates the second header layout, which has a login or not-member
     * label instead of quota numbers.
     */
    @Override
    public void showNonMemberInfo(MemberBean data) {

        mAdapter.removeAllHeaderView();
        //非会员
        mMemberStatus = data.getMemberStatus();
        mAdapter.addHeaderView(createHeaderView());

        // When no refresh token is stored, the user counts as logged out, the label becomes a
        // login button image and onClick sends a tap on it to the login screen.
        if (spManager.getRefreshToken("").equals("")) {
            mMemberNameText.setBackgroundResource(R.mipmap.bt_log_in);
            mCurrentMemberGrade.setText("您未登录，登录后可查看会员状态");
        } else {
            mMemberNameText.setText(R.string.not_member);
            mCurrentMemberGrade.setText(R.string.current_member_grade);
        }
        mMemberAgreement1.setText(colorText(getString(R.string.member_buy_agreement1), R.color.text_blue, R.color.text_gray));
    }

    /**
     * Status -1 inflates layout_member_header2 with the non-member bindings; any other value
     * inflates layout_member_header with the member bindings. Inflating with attachToRoot false
     * leaves the view for the adapter to add as a header.
     */
    private View createHeaderView() {
        View view;
        if (mMemberStatus != -1) {
            view = ((Activity)mContextRef.get()).getLayoutInflater().inflate(R.layout.layout_member_header, (ViewGroup) mRecyclerView.getParent(), false);
            //会员或审核中
            bindMemberHeader(view);
        } else {
            view = ((Activity)mContextRef.get()).getLayoutInflater().inflate(R.layout.layout_member_header2, (ViewGroup) mRecyclerView.getParent(), false);
            //非会员
            bindNonMemberHeader(view);
        }
        return view;
    }

    /**
     * Splits str on brace pairs; the braced parts get innerColor and the rest outerColor, both
     * resolved from color resource ids.
     */
    private CharSequence colorText(String str, int innerColor, int outerColor) {
        return ColorPhrase.from(str).withSeparator("{}").innerColor(getResources().getColor(innerColor)).outerColor(getResources().getColor(outerColor)).format();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored, so a double tap opens only
        // one screen.
        if (!ClickFilter.isFastClick()) {
            Bundle bundle;
            switch (v.getId()) {
                case R.id.tv_member_agreement:
                    bundle = new Bundle();
                    bundle.putString("web_url", "https://h5.app.example/salesman/protocol/memberContract.html");
                    openActivity(mContextRef.get(), WebCommonActivity.class, bundle);
                    break;
                case R.id.tv_member_name: //点击登录
                    // A logged-in user's tap on this label does nothing.
                    if (spManager.getRefreshToken("").equals("")) {
                        openActivity(mContextRef.get(), LoginActivity.class, null);
                    }
                    break;
                case R.id.tv_member_agreement1:
                    bundle = new Bundle();
                    bundle.putString("web_url", "https://h5.app.example/salesman/protocol/memberContract.html");
                    openActivity(mContextRef.get(), WebCommonActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * Steps the page back only while a load-more is in progress, so a failed page-1 refresh leaves
     * mPageNum at 1; the footer then switches to its failed state.
     */
    private void onLoadMoreFailed() {
        if (mAdapter.isLoading()) {
            mPageNum--;
        }
        mAdapter.loadMoreFail();
    }

    private void hideRefresh() {
        mSwipeRefresh.refreshComplete();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_member_item_pay: //付款
                if (!ClickFilter.isFastClick()) {
                    handlePayClick(position);
                }

                break;
        }

    }

    /**
     * Checks run in order: logged in, then certified (verified value 1), then membership status;
     * each failed check ends with a dialog instead of a purchase.
     */
    private void handlePayClick(int position) {
        if (spManager.getRefreshToken("").equals("")) {//未登录先登录
            mPendingAction = 1;
            showAlertDialog("您还未登录平台\n先去登录吧",R.mipmap.login,"去登录");
            return;
        }
        // position comes from the adapter's child-click callback and is used to index the
        // adapter's data list.
        MemberBean.DataBean bean = mAdapter.getData().get(position);
        if (spManager.getIsVerified() == 1) {//已通过认证的才能去购买
            if (mMemberStatus == -1) { //未购买会员
                // Price, grade id, the MEMBER_PAY type and grade name go to the pay screen only
                // when the user holds no membership.
                PayActivity.launch(mContextRef.get(), String.valueOf(bean.getPrice()), bean.getId(), "MEMBER_PAY",bean.getName());
            } else if (mMemberStatus == 0) { //审核中
                showConfirmDialog("一次只能购买一种会员");
            } else if (mMemberStatus == 1) { //已购买会员
                showConfirmDialog("您已经是会员\n快去接单吧");
            }

        } else {//认证后才能购买
            // Any verified value other than 1 reaches here; navigateCertification later sends the
            // user to the screen that matches that value.
            mPendingAction = 2;
            showAlertDialog("需实名认证才能购买\n先去认证吧",R.mipmap.certify,"去认证");

        }
    }

    private void showConfirmDialog(String msg) {
        ConfirmDialog.showDialog(mContextRef.get(), msg, "我知道了");
    }

    /**
     * The negative button only closes the dialog; the positive button acts on mPendingAction as it
     * stands when it is tapped.
     */
    private void showAlertDialog(String msg,int iconRes,String text) {

        new IOSAlertDialog(mContextRef.get()).builder()
                .setTitle("")
                .setMsg(msg)
                .setIcon(iconRes)
                .setNegativeButton("再看看", Color.parseColor("#666666"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (mPendingAction) {
                            case 1:
                                openActivity(mContextRef.get(), LoginActivity.class, null);
                                break;
                            case 2:
                                // Case 2 falls into default, which only breaks, so no second
                                // action runs.
                                navigateCertification();
                            default:
                                break;
                        }

                    }
                })
                .show();
    }

    /**
     * Value 1 opens the success page, 3 opens the in-progress page, and 0, 2 or any other value
     * opens the certification form.
     */
    private void navigateCertification() {
        switch (spManager.getIsVerified()) {
            case 1://通过
                SuccessActivity.startWithType(mContextRef.get(),"SUCCESS");
                break;
            case 2:
                openActivity(mContextRef.get(),CertificationActivity.class,null);
                break;
            case 3://认证中
                SuccessActivity.startWithType(mContextRef.get(),"VERIFY_GOING");
                break;
            case 0:
            default:
                openActivity(mContextRef.get(),CertificationActivity.class,null);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * The presenter calls this on a request error: it rolls back a pending load-more page, marks
     * load-more as failed and stops the pull-to-refresh animation.
     */
    @Override
    public void hideLoading() {
        onLoadMoreFailed();
        hideRefresh();
    }

    @Override
    public void showNetworkError() {
        // Only closes the loading dialog; list and refresh state are left as they are.
        hideLoadingDialog();
    }

    /**
     * Looks up the member header's views in the given layout and makes its agreement link
     * clickable through onClick.
     */
    private void bindMemberHeader(View view) {
        mMemberType = view.findViewById(R.id.tv_member_type);
        mNowMemberType = view.findViewById(R.id.tv_now_member_type_text);
        mMemberTime = view.findViewById(R.id.tv_member_time);
        mMemberLine = view.findViewById(R.id.v_member_line);
        mMemberLine2 = view.findViewById(R.id.v_member_line2);
        mMemberMaximum = view.findViewById(R.id.tv_member_maximum);

        mMemberSelectionNum = view.findViewById(R.id.tv_member_selection_num);
        mMemberGoldNum = view.findViewById(R.id.tv_member_gold_num);

        mMemberAgreement = view.findViewById(R.id.tv_member_agreement);
        mMemberAgreement.setOnClickListener(this);
    }

    /**
     * Makes both the agreement link and the name label clickable; onClick only acts on the label
     * when no refresh token is stored.
     */
    private void bindNonMemberHeader(View view) {
        mMemberNameText = view.findViewById(R.id.tv_member_name);
        mCurrentMemberGrade = view.findViewById(R.id.tv_current_member_grade);
        mMemberAgreement1 = view.findViewById(R.id.tv_member_agreement1);
        mMemberAgreement1.setOnClickListener(this);
        mMemberNameText.setOnClickListener(this);
    }


}
