/*
 * Reads the SSID of the connected Wi-Fi network from WifiManager and wraps it in WifiSSID. Every
 * no-answer case becomes an empty string, so callers need no null check.
 */
package com.brirolin.base.toolkit;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** The Wi-Fi network the phone is connected to (WifiConfigureViewModel reads its ssid). */
    public static final class WifiSSID {
        /** Without quotes; "" when none is known. */
        public final String ssid;

        WifiSSID(String ssid) {
            this.ssid = ssid;
        }
    }

    public static WifiSSID getConnectWifiSSID(Context context) {
        return new WifiSSID(connectedSsid(context));
    }

    private static String connectedSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return "";
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) return "";
        String ssid = info.getSSID();
        // WifiManager reports this placeholder when the SSID is not available to the app, for
        // example without location permission.
        if (WifiManager.UNKNOWN_SSID.equals(ssid)) return "";
        // Named networks come quoted, so a quoted MyNet becomes MyNet. The length check leaves a
        // lone quote character as it is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
