/*
 * Shows the user's messages in one list shared by two tabs, with pull-to-refresh, paged load-more,
 * row deletion and an unread badge. Every load goes through MyMessagesPresenter.loadNotices with
 * the current tab flag and that tab's own page counter. The presenter answers through the
 * MyMessagesView methods, which fill the adapter, end paging or change the empty view, and a
 * failed load-more rolls the page counter back. Unread state arrives as a sticky EventBus event
 * and is sent to the server as read when the fragment pauses.
 */
package com.oblanor.salesman.module.fragment.mymessages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.salesman.R;
import com.oblanor.salesman.adapter.SysMessageAdapter;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.base.IdGenerator;
import com.oblanor.salesman.eventbus.ShowRadioDotEvent;
import com.oblanor.salesman.eventbus.ShowUnReadEvent;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.respbean.SystemNoticesBean;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.ColorPhrase;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;

import java.lang.ref.WeakReference;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessagesFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, MyMessagesContract.MyMessagesView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.radio)
    RadioGroup mRadioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_my_message_left)
    TextView tvMyMessageLeft;
    @BindView(R.id.swipe_refresh)
    RefreshLayout mSwipeRefresh;

    /**
     * Also owns the empty view and the load-more footer; it is bound to the RecyclerView in
     * setupViews before any data arrives.
     */
    private SysMessageAdapter adapter;

    /**
     * false means the left tab, which loads notices by mobile number; true loads through
     * fetchPage.
     */
    private boolean isRightTab = false;

    /**
     * Next page to request for each tab, starting at 1; load-more increments the current tab's
     * counter before requesting, and revertPageOnFail decrements it.
     */
    private int rightPage;
    private int leftPage;
    /**
     * Last count from ShowUnReadEvent; onPause uses it to decide whether to mark everything read.
     */
    private int unreadCount = 0;
    private WeakReference<Context> contextRef;

    public MyMessagesFragment() {
        rightPage = 1;
        leftPage = 1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_messages;
    }

    @Override
    public void initData() {
        titleText.setText("消息");
        hideViews(titleLeft, titleRight);
    }

    @Override
    public void initView(View view) {
        contextRef = new WeakReference<>(getActivity());
        mRadioGroup.setOnCheckedChangeListener(this);
        setupViews();
    }

    @Override
    public void initListener() {

    }

    protected MyMessagesPresenter newPresenter() {
        return new MyMessagesPresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onStart runs on each
        // return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 初始化列表
    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter = new SysMessageAdapter();
        mRecyclerView.setAdapter(adapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must come
        // first.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.layout_no_messages);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);

        mSwipeRefresh.setRefreshListener(this);
        mSwipeRefresh.setRefreshHeader(new SalesmanRefreshHeader(contextRef.get()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab's first page with the loading dialog each time the screen
        // becomes visible.
        loadFirstPage(true);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUnReadEvent event) {
        // Sticky, so a count posted before this fragment registered is still delivered when it
        // registers.
        setUnreadCount(event.getNumber());
    }

    @Override
    public void onRefresh() {
        // 执行刷新
        loadFirstPage(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // 实现加载更多
        if (isRightTab) {
            // Closes any pull-to-refresh, bumps the visible tab's page and requests it without the
            // dialog; for example leftPage goes from 2 to 3, and back to 2 if the request fails.
            finishRefresh();
            rightPage++;
            ((MyMessagesPresenter) presenter).loadNotices(spManager, rightPage, false, isRightTab);
        } else {
            finishRefresh();
            leftPage++;
            ((MyMessagesPresenter) presenter).loadNotices(spManager, leftPage, false, isRightTab);
        }
    }

    @Override
    public void showEmptyView(String contents, boolean needLogin) {
        // Reuses the adapter's empty view set in setupViews; its text and image are overwritten on
        // each call.
        TextView messageText = (TextView) adapter.getEmptyView().findViewById(R.id.tv_no_more_message);
        ImageView image = (ImageView) adapter.getEmptyView().findViewById(R.id.iv_no_more_image);
        image.setImageResource(R.mipmap.img_no_mes);
        // ColorPhrase paints the text between the {} separators in dark_blue and the rest in the
        // outer colour, so only the braced login word stands out.
        messageText.setText(ColorPhrase.from(contents).withSeparator("{}").innerColor(getResources().getColor(R.color.dark_blue))
                .outerColor(getResources().getColor(R.color.view_stub_no_orders_text)).format());
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each call; a click opens LoginActivity only when the
                // latest call said login is needed.
                if (needLogin) {
                    openActivity(contextRef.get(), LoginActivity.class, null);
                }
            }
        });
        // When logged out the unread badge is zeroed and the radio dot turned off through
        // markAllRead.
        if (needLogin) {
            markAllRead();
        }
    }

    @Override
    public void appendNotices(List<SystemNoticesBean.ShowDataBean> offerList) {
        adapter.addData(offerList);
        mSwipeRefresh.setEnabled(true);
        // Resets the footer so the next scroll to the end can request another page; showNoMore may
        // then end paging.
        adapter.loadMoreComplete();
    }

    @Override
    public void setNotices(List<SystemNoticesBean.ShowDataBean> data) {
        adapter.setNewData(data);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not trigger an immediate page-2 request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onLoadError(String error) {
        // Handles failures from both list loads; the error text is not shown here.
        revertPageOnFail();
        finishRefresh();
    }

    @Override
    public void onDeleteError(String error) {
        revertPageOnFail();
        finishRefresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rg_btn_left:
                isRightTab = false;
                leftPage = 1;
                ((MyMessagesPresenter) presenter).loadNotices(spManager, 1, true, isRightTab);
                break;
            case R.id.rg_btn_right:
                isRightTab = true;
                rightPage = 1;
                ((MyMessagesPresenter) presenter).loadNotices(spManager, 1, true, isRightTab);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete: {
                // The row's item supplies the server id; position is passed along so onItemRemoved
                // can drop the same row after the delete succeeds.
                SystemNoticesBean.ShowDataBean item = (SystemNoticesBean.ShowDataBean) adapter.getItem(position);
                ((MyMessagesPresenter) presenter).deleteMessage(position, item.getId());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void markAllRead() {
        unreadCount = 0;
        refreshUnreadBadge();
        // Sticky, so a ShowRadioDotEvent subscriber that registers later still receives the
        // cleared state.
        EventBus.getDefault().postSticky(new ShowRadioDotEvent(false));
    }

    @Override
    public void onItemRemoved(int position) {
        adapter.remove(position);
    }

    @Override
    public void clearNotices() {
        adapter.setNewData(null);
    }

    @Override
    public void finishRefresh() {
        mSwipeRefresh.refreshComplete();
    }

    @Override
    public void showEmptyState(String state) {
        View emptyView = adapter.getEmptyView();
        TextView messageText = (TextView) emptyView.findViewById(R.id.tv_no_more_message);
        ImageView image = (ImageView) emptyView.findViewById(R.id.iv_no_more_image);
        // Only the two states the presenter sends are handled; any other string leaves the empty
        // view as it is.
        switch (state) {
            case "empty":
                messageText.setText("啊呀，您还木有消息");
                image.setImageResource(R.mipmap.img_no_mes);
                break;
            case "no_net":
                messageText.setText(getString(R.string.view_stub_no_network_txt));
                image.setImageResource(R.mipmap.img_no_signal);
                break;
        }
    }

    private void loadFirstPage(boolean showLoading) {
        if (isRightTab) {
            rightPage = 1;
            ((MyMessagesPresenter) presenter).loadNotices(spManager, rightPage, showLoading, isRightTab);
            // Load-more is turned off while page 1 is requested, so a scroll to the end cannot
            // bump rightPage before the first page returns.
            adapter.setEnableLoadMore(false);
        } else {
            leftPage = 1;
            ((MyMessagesPresenter) presenter).loadNotices(spManager, 1, showLoading, isRightTab);
            adapter.setEnableLoadMore(false);
        }
    }


    private void setUnreadCount(int count) {
        unreadCount = count;
        refreshUnreadBadge();
    }

    private void refreshUnreadBadge() {
        tvMyMessageLeft.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        tvMyMessageLeft.setText(String.valueOf(unreadCount));
    }

    private void revertPageOnFail() {
        // Only a failed load-more rolls back; a failed first page leaves the counter at 1. The
        // check comes before loadMoreFail, which ends the loading state.
        if (adapter.isLoading()) {
            if (isRightTab) {
                rightPage--;
            } else {
                leftPage--;
            }
        }
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(false);
    }

    @Override
    public void showNetworkError() {
        // The presenter calls this after each completed response; here it only closes the loading
        // dialog.
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending unread messages are marked read on the server when leaving; markAllRead then
        // zeroes the badge on success.
        if (unreadCount > 0) {
            ((MyMessagesPresenter) presenter).markAllMessagesRead();
        }
        IdGenerator.reset();
        // Clears the launcher icon's unread count through ShortcutBadger.
        ShortcutBadger.removeCount(contextRef.get());
    }
}
