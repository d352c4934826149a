/*
 * Turns a downward drag of content that cannot scroll further up into an offset. moveTo() applies
 * that offset as a translation to both the header, which is laid out just above the top edge, and
 * the content. State moves RESET to PULL on the first drag, to LOADING on a release past
 * refreshHeight() or on autoRefresh(), to COMPLETE in refreshComplete(), and back to RESET when
 * the header has slid home. Pulls are refused while LOADING or COMPLETE.
 */
package com.oblanor.salesman.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container around one content view. Pulling the content down at its top shows
 * the header above it; released past the header's height it starts refreshing and calls the
 * listener, and refreshComplete() slides the header away again.
 */
public class RefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The offset grows at half the finger's travel: a 200 px drag past the slop moves the header
     * 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration of every snap animation, in milliseconds.
     */
    private static final int ANIM_MS = 300;

    private View header;
    private RefreshHeader refreshHeader;
    private View target;
    private OnRefreshListener listener;
    private State state = State.RESET;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    /**
     * Current translation of header and content in px, never negative; a newly set header also
     * starts here.
     */
    private float offset;
    /**
     * At most one snap animation runs at a time, because animateTo cancels the previous one.
     */
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The bound makes one object both the header view and the callback target. A previous header
     * is removed first, and the new one takes the current offset so it lines up with the content,
     * then starts reset.
     */
    public <T extends View & RefreshHeader> void setRefreshHeader(T header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        this.refreshHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setTranslationY(offset);
        refreshHeader.reset();
    }

    /** Starts refreshing as if the user had pulled: shows the header and calls the listener. */
    public void autoRefresh() {
        // Ignored while already loading, so repeated calls do not fire the listener again.
        if (state == State.LOADING) return;
        startRefresh();
    }

    public void autoRefresh(int delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayMillis);
    }

    /** Ends the refresh and hides the header. */
    public void refreshComplete() {
        // There is nothing to finish when idle. Otherwise COMPLETE blocks new pulls until the
        // slide home ends and sets RESET.
        if (state == State.RESET) return;
        state = State.COMPLETE;
        if (refreshHeader != null) refreshHeader.complete();
        // The reset runs only if this slide finishes without being cancelled.
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                state = State.RESET;
                if (refreshHeader != null) refreshHeader.reset();
            }
        });
    }

    private void startRefresh() {
        state = State.LOADING;
        if (refreshHeader != null) refreshHeader.refreshing();
        animateTo(refreshHeight(), null);
        // The listener is called at once, while the header is still sliding to its resting height.
        if (listener != null) listener.onRefresh();
    }

    private float refreshHeight() {
        // This is both the threshold and the resting height: the header's measured height, or 60
        // dp before it has been measured (180 px at density 3).
        if (header != null && header.getMeasuredHeight() > 0) return header.getMeasuredHeight();
        return 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * First child that is not the header, cached after the first lookup; null when there are no
     * other children.
     */
    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    /**
     * True when the view, or any visible descendant searched depth-first, can still scroll up, so
     * a nested list that is not at its top keeps the touch.
     */
    private static boolean canScrollUp(View v) {
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(g.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private void moveTo(float newOffset, boolean touching) {
        float last = offset;
        // Clamps at 0 so that dragging back above the start cannot pull the content upward.
        offset = Math.max(0, newOffset);
        if (header != null) header.setTranslationY(offset);
        View t = target();
        if (t != null) t.setTranslationY(offset);
        // The header receives the previous and new offsets, the threshold, whether a finger drives
        // the move, and the current state.
        if (refreshHeader != null) refreshHeader.onPositionChange(last, offset, refreshHeight(), touching, state);
    }

    private void animateTo(float to, final Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-animation flag. Android calls onAnimationEnd after onAnimationCancel, and
            // without this flag a cancelled snap would still run its end action.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    private boolean canPull() {
        View t = target();
        return isEnabled() && t != null && header != null && state != State.LOADING
                && state != State.COMPLETE && !canScrollUp(t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only once the finger has moved down more than the touch slop and
                // pulling is allowed; until then children get the events.
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    // Moving the origin by the slop makes the offset start at zero. With slop 24,
                    // down at 100 and a move to 130, downY becomes 124 and the offset is (130 -
                    // 124) * 0.5 = 3.
                    downY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reached when no child took the down event. Claiming it only when a pull is
                // possible leaves other touches to the parent.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Returns true to keep receiving the stream while the slop has not yet been
                    // passed.
                    if (!canPull() || ev.getY() - downY <= touchSlop) return true;
                    dragging = true;
                    downY += touchSlop;
                }
                // The first dragged move of a gesture switches RESET to PULL and tells the header
                // once.
                if (state == State.RESET) {
                    state = State.PULL;
                    refreshHeader.pull();
                }
                moveTo((ev.getY() - downY) * DRAG_RATE, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // A cancel never refreshes, even past the threshold. Example: with a 180 px
                // header, a release at offset 150 slides back, while a release at 190 starts
                // refreshing.
                if (offset >= refreshHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            state = State.RESET;
                            refreshHeader.reset();
                        }
                    });
                }
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size from the specs; the children are then measured inside
        // the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // The header gets the inner width and whatever height it wants.
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child.getMeasuredHeight();
            if (child == header) {
                // The header sits entirely above the top padding edge, out of sight until it is
                // translated down by offset.
                child.layout(left, top - ch, left + child.getMeasuredWidth(), top);
            } else {
                // Content fills the padded area. Movement is done only by translation, so layout
                // never changes during a drag.
                child.layout(left, top, left + child.getMeasuredWidth(), top + ch);
            }
        }
    }
}
