/*
 * Builds a message dialog whose setters only record text and flags; show() turns those flags into
 * visibilities, so any part not set stays hidden. show() also fills gaps: with neither title nor
 * message it shows a default title, and with no visible button it adds a default positive one.
 * singleButton hides the negative button at show time and changes what the update button does when
 * clicked.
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
 * Builder-style message dialog with a title, a second title, a message and up to two buttons.
 * builder() must run first. A button runs its listener, then closes the dialog.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtSecondTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private ImageView imgLine;

    /**
     * Set by the setters and read only in show(), where each picks VISIBLE or GONE. A null or
     * empty string counts as not set.
     */
    private boolean showTitle;
    private boolean showSecondTitle;
    private boolean showMsg;
    private boolean showPosBtn;
    private boolean showNegBtn;
    private boolean singleButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtSecondTitle = (TextView) view.findViewById(R.id.txt_second_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = (ImageView) view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 80% of the screen width, truncated: 1080 px gives 864 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = !TextUtils.isEmpty(title);
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setSecondTitle(String secondTitle) {
        showSecondTitle = !TextUtils.isEmpty(secondTitle);
        txtSecondTitle.setText(secondTitle);
        return this;
    }

    /**
     * Takes a Gravity constant and affects only the second title.
     */
    public AlertDialog setSecondTitleGravity(int gravity) {
        txtSecondTitle.setGravity(gravity);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = !TextUtils.isEmpty(msg);
        txtMsg.setText(msg);
        return this;
    }

    /** true: only the positive button is shown. */
    public AlertDialog setSingleButton(boolean single) {
        singleButton = single;
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Null or empty text falls back to the default label.
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(closing(listener));
        return this;
    }

    /**
     * Update button: runs the listener; a single-button (forced) update dialog stays open with
     * the button disabled, any other closes.
     */
    public AlertDialog setPositiveUpdateButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                // singleButton is read at click time, so setSingleButton may come before or after
                // this call. Disabling the button blocks repeat taps while the dialog stays up.
                if (singleButton) {
                    btnPos.setEnabled(false);
                } else {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(closing(listener));
        return this;
    }

    /**
     * color is a colour value passed to setTextColor, not a resource id. It is applied after the
     * plain overload has set the text and the listener.
     */
    public AlertDialog setNegativeButton(String text, int color, final View.OnClickListener listener) {
        setNegativeButton(text, listener);
        btnNeg.setTextColor(color);
        return this;
    }

    /**
     * Shared wrapper for the normal buttons: the caller's listener runs first, if there is one,
     * and the dialog closes after it.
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
        // With neither title nor message the dialog would show no text, so a default title is
        // forced.
        if (!showTitle && !showMsg) {
            showTitle = true;
            txtTitle.setText("提示");
        }
        txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txtSecondTitle.setVisibility(showSecondTitle ? View.VISIBLE : View.GONE);
        txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        // A negative button set earlier is still hidden when singleButton is true. Example:
        // setSingleButton(true) with only setNegativeButton gives neg false and no positive
        // button, so the default positive button is added below.
        boolean neg = showNegBtn && !singleButton;
        if (!showPosBtn && !neg) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(neg ? View.VISIBLE : View.GONE);
        // The divider between the buttons appears only when both are visible.
        imgLine.setVisibility(showPosBtn && neg ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
