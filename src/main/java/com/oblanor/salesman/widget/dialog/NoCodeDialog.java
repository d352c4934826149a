/*
 * create() inflates the help layout, wires both buttons and builds a dialog 80% of the screen
 * wide; show() must follow it. The call button invokes the listener and then closes, and the other
 * button only closes. The listener field is read at click time, so setOnCallListener may be called
 * before or after create().
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblanor.salesman.R;

/**
 * "收不到验证码？" help dialog: lists the usual causes and offers to call customer service.
 */
public class NoCodeDialog {

    public interface callListener {
        void callServer();
    }

    private Dialog dialog;
    private callListener listener;

    public NoCodeDialog create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_code, null);
        view.findViewById(R.id.btn_call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets the button close the dialog.
                if (listener != null) listener.callServer();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public NoCodeDialog show() {
        dialog.show();
        return this;
    }

    public void setOnCallListener(callListener listener) {
        this.listener = listener;
    }
}
