/*
 * Passes connectivity changes to the NetChangeObserver instances held in a static list. Adding an
 * observer also posts a main-thread task that registers one receiver on the application context
 * and records the current state in connected. Each broadcast re-reads the state through NetUtils.
 * Only when the state differs from connected does it store the new state and call onConnect with
 * the type, or onDisconnect, on a snapshot of the observers. Removing an observer leaves the
 * receiver registered.
 */
package com.oblanor.salesman.utils.netutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.oblanor.salesman.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells the registered observers on each change. The receiver
 * registers itself with the application context when the first observer comes.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> observers = new ArrayList<>();
    /**
     * The application context the receiver is registered on.
     */
    private static Context registeredOn;
    /**
     * State last told (or found at registration); broadcasts that do not change it are ignored.
     */
    private static boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean now = NetUtils.isNetworkConnected();
        // Repeated broadcasts that report the state already recorded are dropped, so observers
        // hear only real transitions.
        if (now == connected) {
            return;
        }
        connected = now;
        // The observers are copied under the lock and called outside it, so a callback can
        // register or unregister observers without a ConcurrentModificationException.
        List<NetChangeObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        // The type is read once, after the change is known, so every observer gets the same type.
        NetType type = NetUtils.getNetType();
        for (NetChangeObserver observer : copy) {
            if (now) {
                observer.onConnect(type);
            } else {
                observer.onDisconnect();
            }
        }
    }

    public static void registerNetStateObserver(NetChangeObserver observer) {
        synchronized (observers) {
            // Null and already listed observers are skipped, so each observer is told at most once
            // per change.
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
        // This runs on every registration; the posted task itself does nothing once a receiver is
        // on the current context.
        registerReceiver();
    }

    public static void unRegisterNetStateObserver(NetChangeObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * Registers on the main thread, where broadcasts are delivered.
     */
    private static void registerReceiver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = AppUtils.getAppContext();
                // The registeredOn check keeps a second receiver off the same context, which would
                // otherwise deliver each change twice.
                if (context != null && context != registeredOn) {
                    registeredOn = context;
                    NetWorkStateReceiver receiver = new NetWorkStateReceiver();
                    // The state is seeded before registering, so the first broadcast counts only
                    // if it differs from the state at this moment.
                    connected = NetUtils.isNetworkConnected();
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    // API 33 and up need an explicit export flag; with RECEIVER_NOT_EXPORTED other
                    // apps cannot send to this receiver, while system broadcasts still arrive.
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        context.registerReceiver(receiver, filter);
                    }
                }
            }
        });
    }
}
