/*
 * Builds a choice sheet anchored to the bottom of the screen. builder() inflates the layout and
 * creates the Dialog, the chained setters and addSheetItem() fill it, and show() displays it. Each
 * item is a TextView appended to the content layout, and its click handler reports the item's
 * index to its own listener and then dismisses the shared dialog. The cancel row only dismisses.
 * Every setter uses views or the dialog created in builder(), so calling one earlier throws a
 * NullPointerException.
 */
package com.oblanor.salesman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblanor.salesman.R;

/**
 * Sheet of choices sliding in at the bottom of the screen, with an optional title and a cancel
 * row. builder() must run first; tapping an item closes the sheet and reports the item.
 */
public class ActionSheetDialog {

    /**
     * Only one colour exists, and addSheetItem also falls back to it when passed null.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        /**
         * Hex string handed to Color.parseColor when an item is styled.
         */
        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /** which: position of the item, from 0 in the order they were added. */
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The style is applied at construction. The window is then pinned to the bottom and
        // stretched to full width with wrap-content height, so the sheet grows with its item
        // count.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * This only ever makes the title visible; nothing in the class hides it again.
     */
    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index reported on click is the number of children content already holds, so with
        // items as its only children they get 0, 1, 2 in adding order. It is final so each click
        // handler keeps its own value.
        final int which = content.getChildCount();
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(name);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setGravity(Gravity.CENTER);
        // A null colour falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and a null listener still closes the sheet.
                if (listener != null) listener.onClick(which);
                dialog.dismiss();
            }
        });
        // Sizes are converted from dp by hand. At density 3.0 an item is 150 px tall with a 3 px
        // top margin; the cast truncates, so density 2.75 gives 137 px and 2 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) density;
        content.addView(item, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
