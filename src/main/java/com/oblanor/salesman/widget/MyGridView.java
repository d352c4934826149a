/*
 * Makes a GridView report the height of all its rows, so that it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.oblanor.salesman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 让GridView按全部内容的高度展开，以便嵌套在ScrollView中使用
 */

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps its mode in the top two bits. Shifting by 2 gives the largest size
        // that fits, and AT_MOST lets the grid grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
