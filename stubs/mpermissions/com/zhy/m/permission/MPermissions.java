// Stand-in for com.zhy.m.permission.MPermissions: runtime permission requests dispatched to the target's
// generated <Target>$$PermissionProxy, or else to its @PermissionGrant/@PermissionDenied methods.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MPermissions {
    private static final String SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        request(activity, activity, requestCode, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        request(fragment, fragment.getActivity(), requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, allGranted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, allGranted(grantResults));
    }

    /** Grants at once when every permission is held; otherwise asks the system, whose answer comes back through onRequestPermissionsResult. */
    private static void request(Object target, Context context, int requestCode, String[] permissions) {
        // Calls Context.checkSelfPermission on every Android version with no version check,
        // whereas the real MPermissions grants at once below Android 6.0 without asking.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatch(target, requestCode, true);
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(asked, requestCode);
        } else {
            ((Fragment) target).requestPermissions(asked, requestCode);
        }
    }

    /** An empty result means the request was interrupted, which counts as denied. */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static void dispatch(Object target, int requestCode, boolean granted) {
        Class<?> proxyClass;
        try {
            proxyClass = Class.forName(target.getClass().getName() + SUFFIX, true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            // With no generated proxy class, this stub calls the annotated methods by reflection,
            // running only the first match found up the class chain; the real library requires the
            // proxy class and fails without it.
            invokeAnnotated(target, requestCode, granted);
            return;
        }
        PermissionProxy<Object> proxy;
        try {
            proxy = (PermissionProxy<Object>) proxyClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create " + proxyClass.getName(), e);
        }
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    private static void invokeAnnotated(Object target, int requestCode, boolean granted) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PermissionGrant grant = method.getAnnotation(PermissionGrant.class);
                PermissionDenied denied = method.getAnnotation(PermissionDenied.class);
                boolean match = granted ? grant != null && grant.value() == requestCode
                        : denied != null && denied.value() == requestCode;
                if (!match) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
                return;
            }
        }
    }
}
