/*
 * Shows the invite-sharing screen: on start it creates the WeChat and QQ SDK handles, asks
 * SharingPresenter to load the user's share data, and fills the link field, counters and reward
 * text from the result. The loaded share URL is kept in shareUrl and reused by the QR button,
 * which passes it to QrCodeActivity. The copy button takes the link from the field's text instead.
 * QQ and WeChat sharing go through onClick, which records the target in shareScene before sending,
 * so the WeChat sender can pick friend chat or timeline.
 */
package com.oblanor.salesman.module.me.sharing.share;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.me.sharing.qr.QrCodeActivity;
import com.oblanor.salesman.respbean.ShareBean;
import com.oblanor.salesman.respbean.ShareUserDataBean;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SharingActivity extends BaseNewActivity implements View.OnClickListener, ShareContract.ShareView {


    @BindView(R.id.share_input_et)
    EditText shareInputEt;

    @BindView(R.id.tv_invite_number)
    TextView mTvInviteNumber;
    @BindView(R.id.tv_pay_number)
    TextView mTvPayNumber;
    @BindView(R.id.tv_obtain_gold)
    TextView mTvObtainGold;
    @BindView(R.id.tv_invite_state)
    TextView mTvInviteState;

    /**
     * Supplies the QQ and WeChat titles, contents and links that shareToQq and sendWebpageToWechat
     * read.
     */
    private ShareBean shareBean;

    /**
     * Only value 1 selects WeChat friend chat in sendWebpageToWechat; any other value sends to the
     * timeline.
     */
    private int shareScene = 0; //0 为QQ,1 为微信, 2 为朋友圈
    /**
     * 微信 API 实例
     */
    public static IWXAPI api;

    private Tencent tencent;
    /**
     * Link from the last successful load; null until then, which the QR button treats as not yet
     * available.
     */
    private String shareUrl;

    @Override
    protected BasePresenter createPresenter() {
        return newSharingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharing;
    }

    @Override
    public void initData() {
        setTitle("分享好友");
        // The handle is static, so every instance shares one WeChat handle and each initData
        // replaces it; registerApp runs on it before any sendReq can be made.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * Starts the load; the cast holds only while createPresenter, through newSharingPresenter,
     * returns a SharingPresenter.
     */
    @Override
    public void initView() {
        ((SharingPresenter) presenter).loadShareData();
    }

    /**
     * Overridable factory; an override must still return a SharingPresenter because initView casts
     * the presenter to that type.
     */
    protected SharingPresenter newSharingPresenter() {
        return new SharingPresenter(this);
    }

    @OnClick({R.id.share_btn, R.id.share_check_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_btn:
                // Null and empty both mean no link has loaded yet, so a toast is shown instead of
                // opening the QR page.
                if (shareUrl != null && !shareUrl.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("share_url", this.shareUrl);
                    openActivity(this, QrCodeActivity.class, bundle);
                } else {
                    ToastUtils.showToast("获取二维码失败，请稍后再试");
                }
                break;
            case R.id.share_check_btn_tv:
                // Copies whatever the field holds at tap time, which is the loaded URL unless the
                // user has edited it.
                Helper.copy(shareInputEt.getText().toString(), getApplicationContext());
                ToastUtils.showToast("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
    }

    @Override
    public void showShareData(ShareUserDataBean data) {
        // Kept apart from the field so the QR button uses the loaded link even if the field text
        // is changed.
        this.shareUrl = data.getShareUrl();
        shareInputEt.setText(data.getShareUrl());
        mTvInviteNumber.setText(String.valueOf(data.getTotalInviteAmount()));
        mTvPayNumber.setText(String.valueOf(data.getPayAmount()));
        // Narrowed to int before display, so the label always shows a whole number.
        mTvObtainGold.setText(String.valueOf((int) (data.getCoinNum())));
        // Builds two rule lines from the server's reward amounts, e.g. inviteCoin 5 and
        // rechargeCoin 10 yield a line ending 奖励5个金币 and one ending 奖励10个金币.
        String inviteState = "1.每邀请一个好友注册实名，奖励" + data.getInviteCoin() + "个金币\n" +
                "2.邀请好友第一次充值成功，奖励" + data.getRechargeCoin() + "个金币";
        mTvInviteState.setText(inviteState);

    }

    /**
     * shareScene is set before each share call because sendWebpageToWechat reads it to choose the
     * WeChat scene.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qq:
                shareScene = 0;
                shareToQq();
                break;
            case R.id.tv_wei_chart:
                shareScene = 1;
                shareToWechat();
                break;
            case R.id.tv_friends_queue:
                shareScene = 2;
                shareToWechat();
                break;
            default:
                break;
        }
    }


    /**
     * Receives QQ share results; each outcome is only logged, and nothing is shown to the user.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.i("SharingActivity", "onComplete: o = " + o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("SharingActivity", "onError: uiError = " + uiError.errorMessage
                    + "uiError.code = " + uiError.errorCode +
                    ",," + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.i("SharingActivity", "onCancel: ");
        }
    };


    /**
     * Packs the QQ share link, title and content under the targetUrl, title and summary keys
     * passed to Tencent.shareToQQ; the outcome arrives in qqListener.
     */
    private void shareToQq() {

        ShareBean.QqBean qq = shareBean.getQq();
        final Bundle params = new Bundle();
        params.putString("targetUrl", qq.getShareLink());
        params.putString("title", qq.getTitle());
        params.putString("summary", qq.getContent());
        tencent.shareToQQ(this, params, qqListener);
    }


    private void shareToWechat() {
        // Stops with a toast when WeChat is not installed, so sendReq is only reached with the app
        // present.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return;
        }

        sendWebpageToWechat();
    }

    /**
     * 分享URL给微信好友或微信朋友圈
     */
    private void sendWebpageToWechat() {

        ShareBean.WechatBean wechat = shareBean.getWechat();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wechat.getShareLink();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wechat.getTitle();
        msg.description = wechat.getContent();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request so a later response can be matched to
        // it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // E.g. shareScene 1 gives WXSceneSession; 2, or any other value, gives WXSceneTimeline.
        req.scene = shareScene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


}
