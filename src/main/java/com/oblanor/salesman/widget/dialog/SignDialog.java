/*
 * Dialog subclass that builds its whole view in the constructor, so an instance can be shown as
 * soon as it is created. setMessage fills the score line, and the button only dismisses.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oblanor.salesman.R;

/**
 * "签到成功" dialog showing the points the sign-in earned.
 */
public class SignDialog extends Dialog {

    private final TextView tvScore;

    public SignDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        tvScore = (TextView) findViewById(R.id.tv_sign_score);
        findViewById(R.id.btn_sign_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SignDialog setMessage(int score) {
        // A score of 5 displays as "+5" followed by the fixed suffix.
        tvScore.setText("+" + score + "积分");
        return this;
    }
}
