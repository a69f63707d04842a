/*
 * Receiver that turns three Wi-Fi system broadcasts into the three calls of its listener.
 * WifiBroadcastReceiverHelper registers it for exactly those actions, and nothing is reported
 * while no listener is set.
 */
package com.tg.appcommon.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Tells its listener about the phone's Wi-Fi: connected, gone, new scan results.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    public interface WifiBroadcastReceiverListener {
        void onUnavailable();

        void onWifiConnected();

        void onWifiListChanged();
    }

    private WifiBroadcastReceiverListener listener;

    public void setListener(WifiBroadcastReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        // Read once, so a listener swapped during the call is not used halfway.
        WifiBroadcastReceiverListener l = listener;
        if (l == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                l.onWifiListChanged();
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Connecting and other intermediate states call nothing; only fully connected and
                // fully disconnected are reported.
                if (info != null && info.isConnected()) l.onWifiConnected();
                else if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) l.onUnavailable();
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // Only the disabled state is reported; enabling, enabled and unknown are ignored
                // here.
                if (state == WifiManager.WIFI_STATE_DISABLED) l.onUnavailable();
                break;
            default:
                break;
        }
    }
}
