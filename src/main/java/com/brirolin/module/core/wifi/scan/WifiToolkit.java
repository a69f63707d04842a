/*
 * Reports the current Wi-Fi SSID through NetworkUtil with the global application, returning an
 * empty string rather than failing when no application is set yet.
 */
package com.brirolin.module.core.wifi.scan;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.NetworkUtil;

public final class WifiToolkit {

    private WifiToolkit() {
    }

    /** SSID of the network the phone is on ("" when none). */
    public static String getCurWifi() {
        return GlobalApplicationContext.application() == null ? ""
                : NetworkUtil.getConnectWifiSSID(GlobalApplicationContext.application()).ssid;
    }
}
