/*
 * Singleton that writes the outcome of JPush tag, tag-check and alias operations to the log. All
 * three handlers pass through log, where error code 0 is logged as info and any other code as an
 * error that includes the code.
 */
package com.oblanor.salesman.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送 tag/alias 操作结果，只记录日志。
 */
public class JPushResultHandler {

    private static final String TAG = "JPushResultHandler";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final JPushResultHandler INSTANCE = new JPushResultHandler();

    private JPushResultHandler() {
    }

    public static JPushResultHandler getInstance() {
        return INSTANCE;
    }

    public void handleTagOperator(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void handleCheckTagOperator(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void handleAliasOperator(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    /**
     * jPushMessage must not be null, since its getErrorCode is read first.
     */
    private void log(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, operation + " 操作成功: " + jPushMessage);
        } else {
            Log.e(TAG, operation + " 操作失败, errorCode=" + jPushMessage.getErrorCode() + ": " + jPushMessage);
        }
    }
}
