/*
 * Builds a fixed-size dialog with up to three message rows separated by divider views, a close
 * icon, and one action button. After the constructor, builder() inflates the layout, sizes the
 * panel and wires the close icon. The message setters, setCancelable, setPositiveButton and show()
 * all depend on builder() having run. Each message setter hides its row when given an empty
 * string. The action button runs the caller's listener, then dismisses the dialog and drops the
 * reference to it.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.salesman.R;

public class VIPPassDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout ll_bg;
    private TextView txt_firstMsg;
    private TextView txt_secondMsg;
    private TextView txt_thirdMsg;
    private LinearLayout mLlThirdMsg;
    private ImageView img_close;
    private Button btn_next;

    private View mLine1;
    private View mLine2;
    private Display display;

    private boolean showPosBtn = false;

    public VIPPassDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so builder() can size the panel from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public VIPPassDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_gift_dialog, null);

        // 获取自定义Dialog布局中的控件
        ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        btn_next = (Button) view.findViewById(R.id.btn_look);
        txt_firstMsg = (TextView) view.findViewById(R.id.txt_msg1);
        txt_secondMsg = (TextView) view.findViewById(R.id.txt_msg2);
        txt_thirdMsg = (TextView) view.findViewById(R.id.txt_msg3);
        mLlThirdMsg = (LinearLayout) view.findViewById(R.id.ll_thirdMsg);
        mLine1 = view.findViewById(R.id.line1);
        mLine2 = view.findViewById(R.id.line2);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The panel below gets 70% of the screen width and a fixed height of 340 dp. On a 1080 px
        // wide screen at density 3 that is 756 px by 1020 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        ll_bg.setLayoutParams(new LinearLayout.LayoutParams((int) (display
                .getWidth() * 0.7), dp2px(340)));

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog; it never calls the action listener.
                dialog.dismiss();
            }
        });

        return this;
    }

    public VIPPassDialog setFirstMsg(String msg) {
        // An empty message hides both the text and mLine1. A null message is not equal to "", so
        // its row stays visible.
        txt_firstMsg.setVisibility("".equals(msg) ? View.GONE : View.VISIBLE);
        mLine1.setVisibility(!"".equals(msg) ? View.VISIBLE : View.GONE);
        txt_firstMsg.setText(msg);
        return this;
    }

    public VIPPassDialog setSecondMsg(String msg) {
        txt_secondMsg.setVisibility("".equals(msg) ? View.GONE : View.VISIBLE);
        mLine2.setVisibility(!"".equals(msg) ? View.VISIBLE : View.GONE);
        txt_secondMsg.setText(msg);
        return this;
    }

    public VIPPassDialog setThirdMsg(String msg) {
        mLlThirdMsg.setVisibility("".equals(msg) ? View.GONE : View.VISIBLE);
        // This shares mLine2 with setSecondMsg, so whichever of the two runs last sets that
        // divider. For example, setSecondMsg("a") followed by setThirdMsg("") hides mLine2 even
        // though the second message is shown.
        mLine2.setVisibility(!"".equals(msg) ? View.VISIBLE : View.GONE);
        txt_thirdMsg.setText(msg);
        return this;
    }

    public VIPPassDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public VIPPassDialog setPositiveButton(final View.OnClickListener listener) {
        showPosBtn = true;
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // The guard skips the dismiss when the dialog is already gone or hidden. After
                // this the field is null, so the instance can't be shown again until builder() and
                // the setters run again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        return this;
    }

    public void show() {
        // The guard avoids showing a dialog that is already visible.
        if (!dialog.isShowing() && context != null) {
            dialog.show();
        }
    }

    /**
     * Converts dp to pixels using the screen density, truncating toward zero.
     */
    private int dp2px(int dpValue) {
        // For example, 340 dp at density 2.75 gives 935.0, which is cast to 935 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                .getDisplayMetrics());
    }
}
