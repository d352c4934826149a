package com.oblanor.salesman.widget.refresh;

/**
 * Callbacks a pull-to-refresh header receives; onPositionChange compares both percents against
 * mRefreshHeight.
 */
public interface RefreshHeader {
    void reset();
    void pull();
    void refreshing();
    void complete();
    void onPositionChange(float lastPercent, float currentPercent, float mRefreshHeight, boolean isInTouching, State state);
}
