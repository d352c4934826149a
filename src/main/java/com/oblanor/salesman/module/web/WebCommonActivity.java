/*
 * Opens a URL in a WebView with JavaScript and DOM storage enabled, and exposes a TokenBridge
 * under the name "android". The bridge is built with the stored access token. Every navigation
 * inside the page goes to WebPresenter.handleUrl and is cancelled in the WebView. The presenter
 * then calls one of the open methods here to load a URL, launch another app, jump to a main tab or
 * start the voucher flow. Tab jumps post a sticky MainPageTabEvent, start MainActivity and finish
 * this screen.
 */
package com.oblanor.salesman.module.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.SelectHomeTabEvent;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.web.js.TokenBridge;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用网页：加载 web_url，标题取 title（没有时用网页标题）；页面里的 cqm:// 链接跳到对应tab，
 * 其它 scheme 交给外部应用。
 */
public class WebCommonActivity extends BaseNewActivity implements WebContract.WebPageView {

    private WebView mWebView;
    private WebPresenter webPresenter;

    /**
     * The title is null, so the page's own title is shown.
     */
    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebCommonActivity.class)
                .putExtra("web_url", url)
                .putExtra("title", title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is also kept in a field because the WebViewClient calls it directly.
        webPresenter = new WebPresenter(this);
        return webPresenter;
    }

    @Override
    public void initData() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The token string is read once here, so the bridge keeps the value from when the screen
        // was built.
        mWebView.addJavascriptInterface(new TokenBridge(spManager.getAccessToken()), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. A URL meant for
                // display inside comes back through openUrl.
                webPresenter.handleUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only without a title extra, so a caller's title is never
                // replaced.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("web_url");
        // A missing URL leaves the WebView blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void openUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void openExternalApp(String url) {
        try {
            // A scheme with no app to handle it ends in the toast instead of an uncaught
            // exception.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showMessage("未安装可打开该链接的应用");
        }
    }

    @Override
    public void openHomeChoice() {
        openMainTab(0);
    }

    @Override
    public void openHomeSearch() {
        // This is sticky so the home screen can pick up sub-tab 1 whenever it registers.
        EventBus.getDefault().postSticky(new SelectHomeTabEvent(1));
        openMainTab(0);
    }

    @Override
    public void openMemberCenter() {
        openMainTab(1);
    }

    @Override
    public void openMessageCenter() {
        openMainTab(2);
    }

    /**
     * 同首页banner的代金券中心：未登录去登录，已认证去充值
     */
    @Override
    public void openVoucherCenter() {
        // The login check comes first, then the verification flag, where only 1 allows top-up. For
        // example, logged in with flag 0 shows the message.
        if (TextUtils.isEmpty(spManager.getRefreshToken(""))) {
            openActivity(this, LoginActivity.class, null);
        } else if (spManager.getIsVerified() == 1) {
            openActivity(this, TopUpActivity.class, null);
        } else {
            showMessage("您还没有实名认证，不能充值");
        }
    }

    private void openMainTab(int index) {
        // This is sticky, so MainActivity receives it both when it is created fresh and when it is
        // already registered.
        EventBus.getDefault().postSticky(new MainPageTabEvent(index, false, false));
        startActivity(new Intent(this, MainActivity.class));
        // The screen is finished so that back from the main screen does not return here.
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }
}
