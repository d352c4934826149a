package com.oblanor.salesman.widget.refresh;

/**
 * Callbacks a pull-to-refresh header receives; onPositionChange compares both offsets against
 * refreshHeight.
 */
public interface RefreshHeader {
    void reset();
    void pull();
    void refreshing();
    void complete();
    void onPositionChange(float lastOffset, float currentOffset, float refreshHeight, boolean isInTouching, State state);
}
