package com.oblanor.salesman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * RadioButton whose button mark and text are drawn together in the middle of the view instead
 * of from its left edge.
 */
public class CenterRadioButton extends RadioButton {

    public CenterRadioButton(Context context) {
        this(context, null);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Start gravity lays the mark and the text out from the left; onDraw then shifts both
        // together.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The widest line gives the text width. Before the first layout there is no Layout, so
        // only the mark counts.
        Layout layout = getLayout();
        float textWidth = 0;
        if (layout != null) {
            for (int i = 0; i < layout.getLineCount(); i++) {
                textWidth = Math.max(textWidth, layout.getLineWidth(i));
            }
        }
        // The compound padding on the left holds the button mark.
        float content = getCompoundPaddingLeft() - getPaddingLeft() + textWidth;
        // Half the free width. For example, width 300, no padding, mark 40 and text 100 give an
        // offset of 80. When the content fills or overflows the view, it is drawn unshifted.
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f;
        if (offset > 0) {
            canvas.save();
            canvas.translate(offset, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
