/*
 * ScrollView for a content child that is already scrolled to one end. If the finger keeps pulling
 * past that end, the child is laid out shifted by half the drag. On release or cancel it snaps
 * back to the bounds saved in onLayout under a short translate animation. Touches are only
 * watched: every event still reaches ScrollView's own handling.
 */
package com.oblanor.salesman.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows a drag past the top or bottom edge (at half the finger
 * distance) and springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    private static final int REBOUND_MS = 300;

    private View content;
    /**
     * The child's bounds from the last layout; drags are measured from this rest position, and the
     * child is put back to it.
     */
    private final Rect original = new Rect();
    private float startY;
    private boolean moved;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This also covers a child added in code, which onFinishInflate does not see.
        if (content == null && getChildCount() > 0) content = getChildAt(0);
        if (content != null) {
            original.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the last point where normal scrolling still
                // applied, so the pull starts at zero when the edge is reached.
                int delta = (int) (ev.getY() - startY);
                boolean atTop = !canScrollVertically(-1) && delta > 0;
                boolean atBottom = !canScrollVertically(1) && delta < 0;
                if (atTop || atBottom) {
                    // Halving makes the content lag the finger; e.g. a 120 px pull past the top
                    // moves it 60 px down.
                    int offset = delta / 2;
                    content.layout(original.left, original.top + offset, original.right, original.bottom + offset);
                    moved = true;
                } else {
                    // While the view can still scroll, the reference point follows the finger, so
                    // reaching the edge in the middle of a gesture starts the pull from there.
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // The animation starts from the current shifted offset and runs to zero while
                    // the layout is reset at once, so the jump shows as a slide; e.g. a child
                    // shifted 60 px slides back from 60 to 0 over 300 ms.
                    TranslateAnimation back = new TranslateAnimation(0, 0, content.getTop() - original.top, 0);
                    back.setDuration(REBOUND_MS);
                    content.startAnimation(back);
                    content.layout(original.left, original.top, original.right, original.bottom);
                    moved = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
