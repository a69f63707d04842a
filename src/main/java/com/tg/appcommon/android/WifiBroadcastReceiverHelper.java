/*
 * Owns one WifiBroadcastReceiver and registers it with the application context at most once. Set
 * the listener, then register, and unregister when done.
 */
package com.tg.appcommon.android;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/** Registers a WifiBroadcastReceiver for the Wi-Fi state, connection and scan broadcasts. */
public class WifiBroadcastReceiverHelper {

    /**
     * Created once, so register and unregister always pass the same receiver object.
     */
    private final WifiBroadcastReceiver receiver = new WifiBroadcastReceiver();
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    private boolean registered;

    public void setReceiverListener(WifiBroadcastReceiver.WifiBroadcastReceiverListener listener) {
        receiver.setListener(listener);
    }

    public synchronized void registerReceiver(Context context) {
        if (registered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.getApplicationContext().registerReceiver(receiver, filter);
        registered = true;
    }

    public synchronized void unregisterReceiver(Context context) {
        if (!registered) return;
        // Cleared before the call, so a failed unregister still leaves the helper ready to
        // register again.
        registered = false;
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered with this context
        }
    }
}
