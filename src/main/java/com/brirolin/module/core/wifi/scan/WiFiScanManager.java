/*
 * Process-wide holder of the WiFiScan in use: AccessPointScanImpl by default until setWiFiScan
 * replaces it, with volatile making a swap visible to every thread.
 */
package com.brirolin.module.core.wifi.scan;

/** Holds the WiFiScan the app installed (XCamApplication installs AccessPointScanImpl). */
public final class WiFiScanManager {

    private static volatile WiFiScan scan = new AccessPointScanImpl();

    private WiFiScanManager() {
    }

    public static void setWiFiScan(WiFiScan wiFiScan) {
        scan = wiFiScan;
    }

    public static WiFiScan scanner() {
        return scan;
    }
}
