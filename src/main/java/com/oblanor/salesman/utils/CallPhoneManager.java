/*
 * Places a phone call after the user confirms it in a dialog. If CALL_PHONE is already held, call
 * dials at once. Otherwise the permission is requested with code 4, and the activity must call
 * call again with the number from its onRequestPermissionsResult, because the dialog does not keep
 * the number.
 */
package com.oblanor.salesman.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 拨打电话：先确认，再检查 CALL_PHONE 权限（请求码 4，结果由调用方的 onRequestPermissionsResult 处理）
 */
public class CallPhoneManager {
    public static final int REQUEST_CALL_PHONE = 4;
    /**
     * Made lazily on the first getCallManager; the synchronized getter keeps two threads from
     * making two instances. It holds no other state.
     */
    private static CallPhoneManager instance;

    public static synchronized CallPhoneManager getCallManager() {
        if (instance == null) {
            instance = new CallPhoneManager();
        }
        return instance;
    }

    /**
     * Asks the user to confirm; on confirm dials at once if the permission is held, otherwise
     * requests it and the activity calls {@link #call} when it is granted.
     */
    public void callToService(final Activity activity, final String phone) {
        // The dialog is shown on the given activity, so this must run on the UI thread while that
        // activity is alive.
        new AlertDialog.Builder(activity)
                .setMessage("拨打电话 " + phone + " ？")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            call(activity, phone);
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                        }
                    }
                })
                .show();
    }

    public void call(Activity activity, String phone) {
        // ACTION_CALL dials straight away without the dialer asking, which is why the permission
        // is needed; a SecurityException when it is missing becomes a toast.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (SecurityException e) {
            ToastUtils.showToast("没有拨打电话的权限");
        }
    }
}
