/*
 * Routes a URL from the web page to one of the view's navigation actions by testing prefixes and
 * substrings in a fixed order.
 */
package com.oblanor.salesman.module.web;

import com.oblanor.salesman.base.BasePresenter;

public class WebPresenter extends BasePresenter<WebContract.WebPageView> {

    private WebContract.WebPageView view;

    public WebPresenter(WebContract.WebPageView view) {
        this.view = view;
    }

    public void handleUrl(String url) {
        if (url.startsWith("http")) {
            view.openUrl(url);
        } else if (url.contains("cqm://homeChoice")) {
            // 跳转首页精选页面
            view.openHomeChoice();
        } else if (url.contains("cqm://homeSearch")) {
            // 跳转首页搜索页面
            view.openHomeSearch();
        } else if (url.contains("cqm://memberCenter")) {
            // 会员中心
            view.openMemberCenter();
        } else if (url.contains("cqm://messageCenter")) {
            // 消息中心
            view.openMessageCenter();
        } else if (url.contains("cqm://voucherCenter")) {
            // 代金券中心
            view.openVoucherCenter();
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                || url.startsWith("tel:") || url.startsWith("taobao:")
                || url.startsWith("tmall:") || url.startsWith("mqqwpa:")
                || url.startsWith("mqq:") || url.startsWith("mqqopensdkapi:")
                || url.startsWith("alipays:") || url.endsWith(".apk")) {
            // Mail, map, phone and the listed app schemes, plus any URL ending in .apk, are handed
            // off outside the page.
            view.openExternalApp(url);
        }
    }
}
