/*
 * Builds a non-cancelable modal with a title strip, a list filled by a caller-supplied
 * RecyclerView adapter, and positive and negative buttons. Callers construct it with a Context,
 * call builder() to inflate the layout and create the Dialog, chain setters, then call show().
 * Most setters use views that builder() creates, so builder() must run first. setVIP stores a flag
 * that setVIPTitle reads to choose between two titles, and it also restyles the positive button
 * and title background. Call it before setVIPTitle, and before any setBackground or setTextColor
 * call meant to override that styling.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanor.salesman.R;

public class VIPFailDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_title_background;
    private LinearLayout lLayout_bg;
    private ImageView img_line;
    private TextView txt_title;
    private Button btn_neg;
    private Button btn_pos;
    private RecyclerView recycler_view;

    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean isVIP = false;

    public VIPFailDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so builder() can size the panel from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public VIPFailDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_fail_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ll_title_background = (LinearLayout) view.findViewById(R.id.ll_title_background);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A RecyclerView lays out no items without a layout manager, so this must be set before an
        // adapter is attached.
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside touches do not close the dialog by default; a later
        // setCancelable(true) call changes that.
        dialog.setCancelable(false);

        if (isVIP) {

        }
        // 调整dialog背景大小
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (display
                .getWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        // The panel width is 70% of the display width, truncated to int, so a 1080 px wide screen
        // gives 756 px; the height wraps its content.
        lLayout_bg.setLayoutParams(lp);
        return this;
    }

    public VIPFailDialog setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            // A null adapter is ignored, and any adapter set earlier stays in place.
            recycler_view.setAdapter(adapter);
        }


        return this;
    }

    public VIPFailDialog setBackground(int id) {
        ll_title_background.setBackgroundResource(id);
        return this;
    }

    public VIPFailDialog setTitle(String title) {
        showTitle = true;
        // An empty title is replaced by a fixed default. A null title is not equal to "", so it
        // goes to setText unchanged.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public VIPFailDialog setVIPTitle() {
        showTitle = true;
        // This reads the flag stored by setVIP. With the default false, the second title is
        // chosen.
        if (isVIP) {
            txt_title.setText("失败原因");
        } else {
            txt_title.setText("换单理由");
        }
        return this;
    }

    public VIPFailDialog setTextColor(int color) {
        // Only the positive button's text color changes; the negative button is left as inflated.
        btn_pos.setTextColor(color);
        return this;
    }

    public VIPFailDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public VIPFailDialog setVIP(boolean isVIP) {
        this.isVIP = isVIP;
        // Passing false leaves the color and background as they are, so it does not undo styling
        // from an earlier setVIP(true).
        if (this.isVIP) {
            btn_pos.setTextColor(context.getResources().getColor(R.color.view_vip_pass_dialog_positive_text));
            ll_title_background.setBackgroundResource(R.mipmap.bg_failed_reason);
        }
        return this;
    }

    public VIPFailDialog setPositiveButton(String text,
                                           final View.OnClickListener listener) {
        showPosBtn = true;
        // An empty label falls back to a fixed default text.
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, and it must be non-null when the
                // button is clicked.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public VIPFailDialog setNegativeButton(String text,
                                           final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            // An empty label falls back to a fixed default text, as for the positive button.
            btn_neg.setText("取消");
        } else {

            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // The guard keeps show() from being called again on a dialog that is already visible.
        if (!dialog.isShowing() && context != null) {
            dialog.show();
        }
    }
}
