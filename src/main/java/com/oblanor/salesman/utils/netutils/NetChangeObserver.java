package com.oblanor.salesman.utils.netutils;

/**
 * Told by NetWorkStateReceiver when the connection comes or goes.
 */
public interface NetChangeObserver {

    /**
     * Called on the main thread, once per change of the connected state.
     */
    void onConnect(NetType type);

    void onDisconnect();
}
