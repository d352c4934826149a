package com.oblanor.salesman.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open BaseNewActivity screens, oldest first. Finishing a screen takes it off the
 * stack at once; a destroyed screen is taken off too.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Oldest first. finish() removes an entry before finishing it, so every loop here walks from
     * the end and the indices still to visit stay valid.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the top screen.
     */
    public void popActivity() {
        if (!activities.isEmpty()) {
            finish(activities.size() - 1);
        }
    }

    /**
     * Finishes every screen of that class.
     */
    public void popActivity(Class<?> cls) {
        // Matching is by exact class, so subclasses of cls are left open.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                finish(i);
            }
        }
    }

    public void popAllActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            finish(i);
        }
    }

    /**
     * Finishes every screen that is not of that class.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).getClass().equals(cls)) {
                finish(i);
            }
        }
    }

    public boolean hasActivity(Class<?> cls) {
        return lastIndexOf(cls) >= 0;
    }

    /**
     * Finishes every screen above the newest one of that class, which becomes the top.
     */
    public void popActivitiesAbove(Class<?> cls) {
        int index = lastIndexOf(cls);
        if (index < 0) {
            return;
        }
        // Stops above index, so the newest screen of cls and every screen under it stay open.
        for (int i = activities.size() - 1; i > index; i--) {
            finish(i);
        }
    }

    /**
     * Returns the index of the newest screen whose class equals cls exactly, or -1 when there is
     * none.
     */
    private int lastIndexOf(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The entry comes off the stack first, so it is gone before its onDestroy runs; the
     * isFinishing check keeps a closing screen from being finished twice.
     */
    private void finish(int index) {
        Activity activity = activities.remove(index);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
