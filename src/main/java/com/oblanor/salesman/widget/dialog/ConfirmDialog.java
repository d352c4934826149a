/*
 * Wraps AlertDialog in one static call: the message, a single positive button with no listener,
 * shown at once. A null or empty btnText falls back to AlertDialog's default label.
 */
package com.oblanor.salesman.widget.dialog;

import android.content.Context;

/**
 * One-button message dialog; the button just closes it.
 */
public class ConfirmDialog {

    public static void showDialog(Context context, String msg) {
        showDialog(context, msg, "确定");
    }

    public static void showDialog(Context context, String msg, String btnText) {
        new AlertDialog(context).builder().setMsg(msg).setSingleButton(true)
                .setPositiveButton(btnText, null).show();
    }
}
