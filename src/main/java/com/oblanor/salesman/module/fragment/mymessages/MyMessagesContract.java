/*
 * Declares what the presenter may call on the messages screen: list contents, end of paging, empty
 * and error states, pull-to-refresh and the unread badge. MyMessagesFragment implements it.
 */
package com.oblanor.salesman.module.fragment.mymessages;

import com.oblanor.salesman.base.BaseView;
import com.oblanor.salesman.respbean.SystemNoticesBean;

import java.util.List;

public interface MyMessagesContract {
  /**
   * Loading, toast and network-error calls used by the presenter come from BaseView.
   */
  interface MyMessagesView extends BaseView {
    // 结束下拉刷新
    void finishRefresh();

    // 标记全部已读
    void markAllRead();

    // 清除消息列表
    void clearNotices();
    // 删除
    void onItemRemoved(int position);
    // 空页面
    void showEmptyState(String message);
    // 没有更多数据
    void showNoMore();
    // 显示空View
    void showEmptyView(String emptyText, boolean needLogin);
    // 把数据追加到列表
    void appendNotices(List<SystemNoticesBean.ShowDataBean> offerList);
    // 设置列表数据集合
    void setNotices(List<SystemNoticesBean.ShowDataBean> showData);
    // 刷新错误
    void onLoadError(String errorMsg);
    // 删除错误
    void onDeleteError(String errorMsg);
  }
}
