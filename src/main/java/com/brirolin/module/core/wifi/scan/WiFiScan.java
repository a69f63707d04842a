package com.brirolin.module.core.wifi.scan;

import android.content.Context;

import com.tg.appcommon.android.TGWifiUtil;

/** Joining and leaving a camera's access point while adding it. */
public interface WiFiScan {

    /** Joins a secured network (connect: switch to it now). */
    void addCameraWifiImpl(String ssid, String password, Context context, boolean connect, TGWifiUtil.WifiCipherType cipher);

    /** Joins an open network. */
    void addCameraWifi(String ssid, Context context);

    /** Sends the app's traffic over Wi-Fi (the camera's access point has no internet). */
    void setCameraUseWifiData(Context context);

    /** Undoes setCameraUseWifiData and forgets the camera's access point. */
    void resetDeviceNetWork(Context context);
}
