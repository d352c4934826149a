/*
 * ImageView that always measures square, using its measured width for both sides.
 */
package com.oblanor.salesman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square ImageView (height follows width), used for QR code pictures.
 */
public class MimageView extends ImageView {

    public MimageView(Context context) {
        super(context);
    }

    public MimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width wins whatever the height spec says; e.g. a spec of exactly 200 wide by 100 high
        // still measures 200 by 200.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
