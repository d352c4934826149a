/*
 * Declares the navigation actions the web page view must provide, which WebPresenter calls after
 * classifying a URL.
 */
package com.oblanor.salesman.module.web;

import com.oblanor.salesman.base.BaseView;

/**
 * 遵循mvp模式，编写此契约类约束view层和P层相关逻辑
 */
public interface WebContract {

    interface WebPageView extends BaseView {
        void openMemberCenter();
        void openVoucherCenter();
        void openMessageCenter();
        void openHomeChoice();
        void openHomeSearch();
        void openExternalApp(String url);
        void openUrl(String url);
    }
}
