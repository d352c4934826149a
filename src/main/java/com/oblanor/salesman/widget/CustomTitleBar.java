package com.oblanor.salesman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of a screen's title bar (back icon, title, right view), laid out in its layout.
 */
public class CustomTitleBar extends RelativeLayout {

    /**
     * There is no behaviour of its own here; children and their positions come from the layout.
     */
    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
