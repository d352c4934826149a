package com.oblanor.salesman.widget.drawertoast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * One toast at a time showing a custom view near the top of the screen; a new show() replaces
 * the one still visible.
 */
public class DrawerToast {

    private static DrawerToast instance;

    private final Context context;
    private int width;
    private Toast toast;

    private DrawerToast(Context context) {
        // The single instance keeps the application context, so it holds no activity.
        this.context = context.getApplicationContext();
    }

    /** width: the view's width in px, kept when the view is shown. */
    public static synchronized DrawerToast getInstance(int width, Context context) {
        if (instance == null) {
            instance = new DrawerToast(context);
        }
        // Every call overwrites the width. The next show() uses the width of the last caller.
        instance.width = width;
        return instance;
    }

    /**
     * Custom toast views rely on the deprecated Toast.setView.
     */
    @SuppressWarnings("deprecation")
    public void show(View view) {
        // The previous toast is cancelled so the new one appears at once instead of queuing behind
        // it.
        if (toast != null) {
            toast.cancel();
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                (int) (context.getResources().getDisplayMetrics().density * 64));
        toast.show();
    }
}
