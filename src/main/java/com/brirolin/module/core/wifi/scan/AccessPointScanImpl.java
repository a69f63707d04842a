/*
 * Moves the phone onto a camera's access point during setup and back afterwards. Both add methods
 * quote the SSID and key into a platform network configuration and pass it to join, which turns
 * Wi-Fi on, calls TGWifiUtil.removeWifi for the SSID, adds the configuration and optionally
 * switches to it. resetDeviceNetWork unbinds the process and forgets the network that join
 * recorded.
 */
package com.brirolin.module.core.wifi.scan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;

/**
 * WiFiScan over the platform's WifiManager (saved network configurations) and ConnectivityManager
 * (binding the process to the Wi-Fi network).
 */
public class AccessPointScanImpl implements WiFiScan {

    private static final String TAG = "AccessPointScanImpl_";
    /**
     * Set only when addNetwork succeeds; a later join replaces it, and resetDeviceNetWork clears
     * it.
     */
    private String cameraSsid;

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void addCameraWifiImpl(String ssid, String password, Context context, boolean connect, TGWifiUtil.WifiCipherType cipher) {
        WifiConfiguration config = new WifiConfiguration();
        // A text SSID is stored with a double quote at each end, the form the platform uses to
        // tell it from a hex SSID; the passwords below are quoted the same way.
        config.SSID = "\"" + ssid + "\"";
        if (cipher == TGWifiUtil.WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (cipher == TGWifiUtil.WifiCipherType.WIFICIPHER_WEP) {
            // WEP uses key slot 0 as the transmit key, with key management NONE as WEP requires.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        join(context, ssid, config, connect);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void addCameraWifi(String ssid, Context context) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        join(context, ssid, config, true);
    }

    @SuppressWarnings("deprecation")
    private void join(Context context, String ssid, WifiConfiguration config, boolean connect) {
        WifiManager wm = wifi(context);
        if (wm == null) return;
        if (!wm.isWifiEnabled()) wm.setWifiEnabled(true);
        TGWifiUtil.removeWifi(ssid, context);
        int id = wm.addNetwork(config);
        TGLog.i(TAG, "[join] " + ssid + " -> network " + id);
        // addNetwork returns -1 on failure; then nothing is connected and cameraSsid keeps its old
        // value.
        if (id == -1) return;
        cameraSsid = ssid;
        if (connect) {
            // Disconnecting, then enableNetwork with true (which disables the other saved
            // networks), then reconnect moves the phone to the camera network.
            wm.disconnect();
            wm.enableNetwork(id, true);
            wm.reconnect();
        }
    }

    @Override
    public void setCameraUseWifiData(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        // Binds to the first network with Wi-Fi transport and stops; after that every socket the
        // process opens goes over it until resetDeviceNetWork unbinds.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                boolean bound = cm.bindProcessToNetwork(network);
                TGLog.i(TAG, "[setCameraUseWifiData] bound = " + bound);
                return;
            }
        }
        TGLog.i(TAG, "[setCameraUseWifiData] no wifi network");
    }

    @Override
    public void resetDeviceNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) cm.bindProcessToNetwork(null);
        if (cameraSsid != null) {
            TGWifiUtil.removeWifi(cameraSsid, context);
            cameraSsid = null;
        }
    }
}
