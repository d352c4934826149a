/*
 * Sits between the messages fragment and MessageModel. loadNotices is the entry point: it checks
 * the refresh token and the network, sets the empty text, and sends the right tab to fetchPage and
 * the left tab to fetchNoticesByMobile, both requesting pages of 8. Model callbacks return here
 * and become view calls, with handleNoticesPage deciding whether a page replaces or extends the
 * list and whether paging ends.
 */
package com.oblanor.salesman.module.fragment.mymessages;

import android.text.TextUtils;

import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.info.MessageIdInfo;
import com.oblanor.salesman.info.SystemNoticesInfo;
import com.oblanor.salesman.respbean.SystemNoticesBean;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.netutils.NetUtils;

public class MyMessagesPresenter extends BasePresenter<MyMessagesContract.MyMessagesView> {
  private final MyMessagesContract.MyMessagesView view;
  private final MessageModel model;

  public MyMessagesPresenter(MyMessagesContract.MyMessagesView view) {
    this.view = view;
    model = new MessageModel(this);
  }

  public void finishLoading() {
    view.finishRefresh();
  }

  public void markAllRead() {
    view.markAllRead();
  }

  public void fetchPage(int page, boolean showLoading) {
    // 先判断网络
    if (!NetUtils.isNetworkConnected()) {
      // With no network the request is skipped; the refresh header is closed, the no-network empty
      // state is shown and a toast is raised.
      view.finishRefresh();
      view.showEmptyState("no_net");
      view.showMessage("网络连接错误");
    } else {
      SystemNoticesInfo noticeInfo = new SystemNoticesInfo();
      noticeInfo.setPageNum(page);
      noticeInfo.setPageSize(8);
      if (showLoading) {
        view.showLoading();
      }
      model.loadNotices(noticeInfo, page);
    }
  }

  public void onNoticesLoaded(SystemNoticesBean data, int page) {
    // Closes the loading dialog; the view implements showNetworkError that way.
    view.showNetworkError();
    handleNoticesPage(data, page);
  }

  public void onNoticesError(String message) {
    view.showNetworkError();
    view.onLoadError(message);
  }

  public void onError(String errorMsg, int errCode) {
    view.showMessage(errorMsg);
  }

  public void fetchNoticesByMobile(String mobile, int page, boolean showProgress) {
    SystemNoticesInfo noticeInfo = new SystemNoticesInfo();
    noticeInfo.setPageNum(page);
    noticeInfo.setPageSize(8);
    if (!TextUtils.isEmpty(mobile)) {
      noticeInfo.setMobile(mobile);
    }
    if (showProgress) {
      view.showLoading();
    }
    model.loadNoticesByMobile(noticeInfo, page);
  }

  public void onMobileNoticesLoaded(SystemNoticesBean data, int page) {
    view.showNetworkError();
    handleNoticesPage(data, page);
  }

  private void handleNoticesPage(SystemNoticesBean bean, int page) {
    // Page size 8 matches the request, and a shorter page means the server has no more. For
    // example, page 1 with 0 items shows the empty state, sets an empty list and ends paging; page
    // 3 with 5 items appends them and ends paging; a full page of 8 keeps load-more on.
    int size = bean.getShowData().size();
    if (page == 1) {
      // 判断是不是为空
      if (size == 0) {
        view.showEmptyState("empty");
      }
      view.setNotices(bean.getShowData());
    } else {
      view.appendNotices(bean.getShowData());
    }
    if (size < 8) {
      view.showNoMore();
    }
  }

  public void onMobileNoticesError(String message) {
    view.showNetworkError();
    view.onLoadError(message);
  }

  public void onDeleteError(String errorMsg) {
    // Does not touch list paging; only the dialog is closed and the error shown as a toast.
    view.hideLoading();
    view.showMessage(errorMsg);
  }

  public void onDeleted(int position) {
    view.showNetworkError();
    view.onItemRemoved(position);
  }

  // 标记所有为已读
  public void markAllMessagesRead() {
    model.markAllMessagesRead();
  }

  public void deleteMessage(int position, int id) {
    // The dialog is shown before the request and closed by onDeleted or onDeleteError.
    view.showLoading();
    MessageIdInfo idInfo = new MessageIdInfo();
    idInfo.setId(id);
    model.deleteMessage(position, idInfo);
  }

  // 加载消息列表
  public void loadNotices(SpManager sp, int page, boolean showLoading, boolean isRightTab) {
    // 判断token是否存在,文字做颜色处理
    String emptyContents = TextUtils.isEmpty(sp.getRefreshToken("")) ?
            "需登录后才有消息\n先去 {登录} 吧" : "啊呀，您还木有消息";

    // 判断网络，如果有网络
    if (NetUtils.isNetworkConnected()) {
      // 显示空的页面,并且是在网络可以的前提下,跳登录
      view.showEmptyView(emptyContents, TextUtils.isEmpty(sp.getRefreshToken("")));
      // The empty view text and login click are set before any request, so an empty result shows
      // the right message; the refresh header is closed straight away, and the list observers
      // close it again on completion.
      view.finishRefresh();
      if (!TextUtils.isEmpty(sp.getRefreshToken(""))) {
        // 判断是哪个标签页
        if (isRightTab) {
          fetchPage(page, showLoading);
        } else {
          fetchNoticesByMobile(sp.getMobile(""), page, showLoading);
        }
      } else {
        // 未登录的时候清空列表
          view.clearNotices();
      }
    } else {
      // 显示无网络
      view.finishRefresh();
      view.showEmptyState("no_net");
      view.showMessage("网络连接错误");
    }
  }
}
