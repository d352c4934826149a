package com.oblanor.salesman.module.main;

/**
 * 主页面：presenter 回调 view 的方法
 */
public interface MainContract {

    /**
     * Implemented by MainActivity; receives the unread count from MainPresenter.
     */
    interface MainView {
        void showUnreadCount(int count);
    }
}
