/*
 * Shows a short toast with the application context from any thread, and does nothing when there is
 * no context or the text is null or empty.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the main thread; empty or null texts are not shown.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String message) {
        final Context context = AppUtils.getAppContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is shown directly when already on the main looper; calls from any other thread
        // are posted to the class's single main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
