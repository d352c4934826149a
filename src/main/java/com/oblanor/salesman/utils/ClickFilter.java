package com.oblanor.salesman.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickFilter {
    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starts 500 ms back so the first click is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * True when the previous accepted click was less than 500 ms ago; only accepted clicks restart
     * the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // E.g. clicks at 1000, 1300 and 1600 ms: only the second is filtered.
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
