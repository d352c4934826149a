// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent: QQ is never available, so a share reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Always reports an error, even with QQ installed; the real SDK hands the share to QQ.
        listener.onError(new UiError(-1, "QQ不可用", "未安装QQ，无法分享 (appId " + appId + ")"));
    }
}
