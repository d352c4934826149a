/*
 * ViewAnimator that holds one single-line TextView per string and, while it has more than one
 * line, flips to the next every three seconds. Each flip slides the current line up and out by its
 * own height while the next slides in from below, over half a second. The self-reposting flip
 * Runnable is removed before each post in setData and onAttachedToWindow and again on detach, so
 * at most one flip is pending.
 */
package com.oblanor.salesman.widget.autouptext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * Shows its lines one after another, each scrolling up out of view as the next comes in.
 */
public class MarqueeTextView extends ViewAnimator {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            // The Runnable reposts itself, so the cycle runs until removeCallbacks; showNext wraps
            // from the last line back to the first.
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // The offsets are fractions of the view's own height: 1 is one height below, -1 one height
        // above.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(ANIM_MS);
        return a;
    }

    /** Replaces the lines with the texts of data and starts over from the first one. */
    public void setData(List<String> data, final OnTextClickListener listener) {
        // The pending flip is removed first, so an old cycle neither runs on the new lines nor
        // adds a second timer.
        removeCallbacks(flip);
        removeAllViews();
        // A null list, like an empty one, leaves the view empty with no flip scheduled.
        if (data == null) return;
        for (String line : data) {
            TextView tv = new TextView(getContext());
            tv.setText(line);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(v);
                }
            });
            // Each line fills the animator, so a slide moves a whole line height.
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still, since there is nothing to flip to.
        if (getChildCount() > 1) {
            postDelayed(flip, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cycle restarts on reattach; removing the Runnable first keeps a pending flip from
        // doubling.
        removeCallbacks(flip);
        if (getChildCount() > 1) postDelayed(flip, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cycle stops here, so the Runnable no longer fires on a detached view.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
