/*
 * Uses the same builder pattern as AlertDialog and adds an icon slot and colour setters. Title and
 * message visibility are set as soon as their setters run, not in show(). show() only settles the
 * buttons: with neither one set it adds a default positive button, and the divider shows only when
 * both are set. isShowing() and dismiss() check for a null dialog, so calling them before
 * builder() does not throw.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.salesman.R;

/**
 * iOS-style builder dialog: an optional icon above a title and a message, and up to two buttons.
 * builder() must run first. A button runs its listener, then closes the dialog.
 */
public class IOSAlertDialog {

    private final Context context;
    private Dialog dialog;
    private ImageView imgIcon;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private ImageView imgLine;

    private boolean showPosBtn;
    private boolean showNegBtn;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    public IOSAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = (ImageView) view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 80% of the screen width, truncated: 720 px gives 576 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * resId is a drawable resource; the icon stays hidden until this is called.
     */
    public IOSAlertDialog setIcon(int resId) {
        imgIcon.setImageResource(resId);
        imgIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /** An empty title is not shown. */
    public IOSAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * A null or empty message hides the message view.
     */
    public IOSAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * color is a colour value, not a resource id; the same holds for setMsgColor.
     */
    public IOSAlertDialog setTitleColor(int color) {
        txtTitle.setTextColor(color);
        return this;
    }

    public IOSAlertDialog setMsgColor(int color) {
        txtMsg.setTextColor(color);
        return this;
    }

    public IOSAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IOSAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        // Null or empty text falls back to the default label.
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(closing(listener));
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(closing(listener));
        return this;
    }

    public IOSAlertDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        setNegativeButton(text, listener);
        btnNeg.setTextColor(color);
        return this;
    }

    /**
     * Wraps a listener so that it runs before the dialog closes; a null listener just closes the
     * dialog.
     */
    private View.OnClickListener closing(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        };
    }

    public void show() {
        // Guarantees at least one button: with none set, the default positive one is added, and
        // clicking it only closes the dialog.
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider shows only between two visible buttons.
        imgLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
