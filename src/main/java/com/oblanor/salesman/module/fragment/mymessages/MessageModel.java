/*
 * Wraps the four message API calls used by the messages screen and reports each outcome back to
 * MyMessagesPresenter. Each method subscribes an API Observable through RxRequestHelper with an
 * ApiObserver whose hooks pass a successful body, an error message and the Disposable to the
 * presenter. The two list loads also close the pull-to-refresh header from onComplete; delete and
 * mark-all-read do not.
 */
package com.oblanor.salesman.module.fragment.mymessages;

import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.info.MessageIdInfo;
import com.oblanor.salesman.info.SystemNoticesInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.MessageIsReadBean;
import com.oblanor.salesman.respbean.SystemNoticesBean;

import io.reactivex.disposables.Disposable;

public class MessageModel {
  /**
   * Receives every callback; the presenter creates this model with itself, so the two hold
   * references to each other.
   */
  private final MyMessagesPresenter presenter;

  public MessageModel(MyMessagesPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Requests one page of notices; page is captured by the observer so onNoticesLoaded knows
   * whether the result replaces the list or extends it.
   */
  public void loadNotices(SystemNoticesInfo notifyInfo, int page) {
    RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getSystemNotices(notifyInfo), new ApiObserver<SystemNoticesBean>() {
      @Override
      protected void handleResult(SystemNoticesBean data) {
        presenter.onNoticesLoaded(data, page);
      }

      @Override
      protected void showError(String errorMsg, int errCode) {
        presenter.onNoticesError(errorMsg);
      }

      @Override
      protected void addDisposable(Disposable d) {
        // Hands the subscription to the presenter, which holds it alongside its other requests.
        presenter.addDisposable(d);
      }

      @Override
      public void onComplete() {
        // super.onComplete() runs first so ApiObserver's own completion handling is kept before
        // the refresh header is closed.
        super.onComplete();
        presenter.finishLoading();
      }
    });
  }

  // 通过手机号得到消息列表
  public void loadNoticesByMobile(SystemNoticesInfo notifyInfo, int page) {
    // Same flow as loadNotices but against the personal-notices endpoint; the request info may
    // carry the user's mobile number.
    RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().getPersonalNotices(notifyInfo), new ApiObserver<SystemNoticesBean>() {
      @Override
      protected void handleResult(SystemNoticesBean data) {
        presenter.onMobileNoticesLoaded(data, page);
      }

      @Override
      protected void showError(String errorMsg, int errCode) {
        presenter.onMobileNoticesError(errorMsg);
      }

      @Override
      protected void addDisposable(Disposable d) {
        presenter.addDisposable(d);
      }

      @Override
      public void onComplete() {
        super.onComplete();
        presenter.finishLoading();
      }
    });
  }

  // 删除某一条消息
  public void deleteMessage(int position, MessageIdInfo idInfo) {
    // position is used only after success, to remove that row; a failure leaves the list
    // untouched.
    RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().deleteNotice(idInfo), new ApiObserver<MessageIsReadBean>() {
      @Override
      protected void handleResult(MessageIsReadBean data) {
        presenter.onDeleted(position);
      }

      @Override
      protected void showError(String errorMsg, int errCode) {
        presenter.onDeleteError(errorMsg);
      }

      @Override
      protected void addDisposable(Disposable d) {
        presenter.addDisposable(d);
      }
    });
  }

  // 标记所有为已读
  public void markAllMessagesRead() {
    // The response body is ignored; any success clears the unread state in the view.
    RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().markAllMessagesRead(), new ApiObserver<Object>() {
      @Override
      protected void handleResult(Object data) {
        presenter.markAllRead();
      }

      @Override
      protected void showError(String errorMsg, int errCode) {
        presenter.onError(errorMsg, errCode);
      }

      @Override
      protected void addDisposable(Disposable d) {
        presenter.addDisposable(d);
      }
    });
  }
}
