/*
 * Plain Activity whose only job is to show an alert built from the TOKEN_TIP string extra. Both
 * buttons finish it; the positive one first opens LoginActivity.
 */
package com.oblanor.salesman.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblanor.salesman.app.MyApplication;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.widget.dialog.AlertDialog;

/**
 * 被迫下线（别处登录、登录过期）时由 MyApplication 打开，弹窗显示 TOKEN_TIP。
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) keeps the alert from closing without a button, so every exit goes
        // through a finish() call and then onDestroy.
        new AlertDialog(this).builder()
                .setTitle("下线通知")
                .setMsg(getIntent().getStringExtra("TOKEN_TIP"))
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButton("重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DialogActivity.this, LoginActivity.class));
                        // Finishing after starting the login screen means back from login does not
                        // return to this alert.
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // 本次下线已处理，下一次被迫下线时再弹窗
        MyApplication.loginCount = 0;
        super.onDestroy();
    }
}
