/*
 * Static Wi-Fi queries over the system WifiManager, always reached through the application
 * context. Scan results are fetched, then reduced to one entry per named network, and each entry's
 * capabilities string is classified to decide whether a password is needed. removeWifi and
 * isTargetWifiConnectedNow compare SSIDs after stripping the double quotes around the platform's
 * SSIDs.
 */
package com.tg.appcommon.android;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.brirolin.base.toolkit.GlobalApplicationContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi helpers for adding a camera: nearby networks, their security, the phone's current network.
 */
public final class TGWifiUtil {

    /** How a network is secured, from its scan capabilities. */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
    }

    private TGWifiUtil() {
    }

    private static WifiManager wifiManager(Context context) {
        // The application context avoids holding an activity through the system service.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The last scan's results (empty when Wi-Fi is off or nothing was found). */
    public static List<ScanResult> getWifiScanResult(Context context) {
        WifiManager wm = wifiManager(context);
        List<ScanResult> results = wm == null ? null : wm.getScanResults();
        // Never returns null, so callers can iterate the result directly.
        return results == null ? new ArrayList<>() : results;
    }

    /** One result per SSID (the strongest), without hidden networks. */
    public static List<ScanResult> noSameName(List<ScanResult> results) {
        // LinkedHashMap keeps SSIDs in the order first seen, while a stronger later entry replaces
        // the stored value.
        Map<String, ScanResult> best = new LinkedHashMap<>();
        if (results != null) {
            for (ScanResult r : results) {
                if (TextUtils.isEmpty(r.SSID)) continue;
                ScanResult known = best.get(r.SSID);
                // level is a signal strength in dBm, so -45 beats -70: results "Home" at -70 then
                // "Home" at -45 leave one "Home" entry at -45.
                if (known == null || r.level > known.level) best.put(r.SSID, r);
            }
        }
        return new ArrayList<>(best.values());
    }

    public static boolean isWiFiSecurity(ScanResult result) {
        return getWifiCipher(result.capabilities) != WifiCipherType.WIFICIPHER_NOPASS;
    }

    /** The cipher named in scan capabilities, e.g. "[WPA2-PSK-CCMP][ESS]". */
    public static WifiCipherType getWifiCipher(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) return WifiCipherType.WIFICIPHER_NOPASS;
        // WEP is checked first, so a string naming both WEP and WPA counts as WEP.
        // "[WPA2-PSK-CCMP][ESS]" reaches the next test and is WPA, while "[ESS]" alone falls
        // through to no password.
        if (capabilities.contains("WEP")) return WifiCipherType.WIFICIPHER_WEP;
        if (capabilities.contains("WPA") || capabilities.contains("SAE") || capabilities.contains("PSK")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    /** Forgets the networks saved under this SSID. */
    @SuppressWarnings("deprecation")
    public static void removeWifi(String ssid, Context context) {
        WifiManager wm = wifiManager(context);
        if (wm == null) return;
        List<WifiConfiguration> configured = wm.getConfiguredNetworks();
        if (configured == null) return;
        for (WifiConfiguration c : configured) {
            // Every saved entry with this SSID is removed, not only the first; quotes are stripped
            // because saved SSIDs are stored quoted.
            if (c.SSID != null && c.SSID.replace("\"", "").equals(ssid)) wm.removeNetwork(c.networkId);
        }
    }

    /** Whether the phone is on this SSID now. */
    public static boolean isTargetWifiConnectedNow(String ssid) {
        Context context = GlobalApplicationContext.application();
        // Uses the process-wide application context, so the call needs no Context but returns
        // false until that context is set.
        if (context == null || TextUtils.isEmpty(ssid)) return false;
        WifiManager wm = wifiManager(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info != null && info.getSSID() != null && ssid.equals(info.getSSID().replace("\"", ""));
    }
}
