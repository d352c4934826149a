/*
 * Pull-to-refresh header view that inflates an arrow layout and animates the arrow in response to
 * RefreshHeader callbacks. The three animations are loaded once in the constructor and reused.
 * onPositionChange starts rotate_down or rotate_up only when a drag that is still touching, in
 * PULL state, crosses refreshHeight. refreshing hides the arrow and starts the endless rotation,
 * and reset shows it again with no animation.
 */
package com.oblanor.salesman.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.oblanor.salesman.R;

public class SalesmanRefreshHeader extends FrameLayout implements RefreshHeader {

    private View arrowIcon;
    private Animation rotate_up;
    private Animation rotate_down;
    private Animation rotate_infinite;

    public SalesmanRefreshHeader(Context context) {
        this(context, null);
    }

    public SalesmanRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        rotate_up = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotate_down = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        rotate_infinite = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite);

        // Inflating into this must come before findViewById, or arrowIcon would be null in every
        // callback.
        inflate(context,R.layout.salesman_refresh_header,this);
        arrowIcon = findViewById(R.id.arrowIcon);
    }

    @Override
    public void reset() {
        arrowIcon.setVisibility(VISIBLE);
        arrowIcon.clearAnimation();
    }

    @Override
    public void pull() {
    }

    @Override
    public void refreshing() {
        arrowIcon.setVisibility(INVISIBLE);
        arrowIcon.clearAnimation();
        arrowIcon.startAnimation(rotate_infinite);
    }

    @Override
    public void complete() {
    }

    @Override
    public void onPositionChange(float lastOffset, float currentOffset, float refreshHeight,
        boolean isInTouching, State state) {

        //越过刷新阈值时翻转箭头
        if (lastOffset < refreshHeight && currentOffset >= refreshHeight) {
            // Example: with refreshHeight 100, offsets 90 then 105 while dragging in PULL flip the
            // arrow down; the same crossing after the finger is lifted does nothing.
            if (isInTouching && state == State.PULL) {
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotate_down);
            }
        } else if (lastOffset > refreshHeight
            && currentOffset <= refreshHeight) {
            if (isInTouching && state == State.PULL ) {
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotate_up);
            }
        }
    }
}
