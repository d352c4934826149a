package com.oblanor.salesman.widget.autouptext;

import android.view.View;

/**
 * Click on the line a MarqueeTextView shows; v is the TextView of that line.
 */
public interface OnTextClickListener {
    /**
     * One instance receives clicks from every line.
     */
    void onClick(View v);
}
