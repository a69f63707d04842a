/*
 * Sends Wi-Fi credentials to a device over HTTP on a pool thread while the phone is on the
 * device's access point. It checks that the AP is connected and uses the network's DHCP server
 * address as the device IP. It POSTs JSON holding ssid, key, userid and bind_token to the device's
 * setwifi endpoint. On HTTP 200 it returns a config string built by
 * DeviceWiFiConfiguration.createWiFiConfig. Every callback runs on the worker thread, and every
 * exception ends in onFailed.
 */
package com.brirolin.module.add.configure;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkConfigureWithHTTP {

    public static final String TAG = "AddDeviceProtocolHttp";

    public interface Callback {
        void onSuccess(String receiveMsg);
        void onFailed(String errorMsg);
    }

    public static void sendWifiByHttp(Context context,
                                      String apSsid,
                                      String wifiSsid,
                                      String wifiPassword,
                                      String cn,
                                      Callback callback) {
        // An empty preInitToken makes the full overload create a new bind token.
        sendWifiByHttp(context, apSsid, wifiSsid, wifiPassword, cn, "", callback);
    }

    /**
     * 根据http的方式发送wifi数据给设备
     * @param apSsid 设备的wifi名
     * @param wifiSsid 需要连接的wifi名
     * @param wifiPassword 需要连接的wifi的密码
     * @param cn cn
     */
    public static void sendWifiByHttp(Context context,
                                      String apSsid,
                                      String wifiSsid,
                                      String wifiPassword,
                                      String cn,
                                      String preInitToken,
                                      Callback callback) {

        // The whole exchange runs off the caller's thread, and both callbacks are invoked on this
        // worker thread, so callers must post to their own thread if needed.
        TGThreadPool.execute(() -> {
            String params;
            HttpURLConnection conn = null;
            try {
                // Fails before any network I/O when the phone is not on the device AP.
                boolean isDeviceApConnected = TGWifiUtil.isTargetWifiConnectedNow(apSsid);
                TGLog.i(TAG, "[send] isDeviceApConnected : " + isDeviceApConnected);
                if (!isDeviceApConnected) {
                    TGLog.i(TAG, "[send] not connected to device ap : " + apSsid);
                    callback.onFailed("not connected to device ap: " + apSsid);
                    return;
                }
                WiFiScanManager.scanner().setCameraUseWifiData(context);
                TGLog.i(TAG, "[send] already connected to device ap : " + apSsid);

                WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The DHCP server address of the current network is taken as the device's IP.
                int ipInt = wifiManager.getDhcpInfo().serverAddress;
                String deviceIp = StringUtils.intToIp(ipInt);
                TGLog.i(TAG, "[send] device ip : " + deviceIp);
                // Reusing the preset token keeps the token the same across both paths and across
                // retries; otherwise each attempt creates a fresh one.
                String devToken = TextUtils.isEmpty(preInitToken) ? DeviceWiFiConfiguration.createBindToken() : preInitToken;

                JSONObject data = new JSONObject();
                data.put("ssid", wifiSsid);
                data.put("key", wifiPassword);
                data.put("userid", String.valueOf(cn));
                data.put("bind_token", devToken);

                params = data.toJSONString();
                // the password is left out of the log
                TGLog.i(TAG, "[send] params : ssid = " + wifiSsid);
                String urlPath;

                urlPath = "http://" + deviceIp + ":20202/setwifi";
                TGLog.i(TAG, "[send] urlPath = " + urlPath);

                URL url = new URL(urlPath);
                conn = (HttpURLConnection) url.openConnection();
                // A connection that does not open within 5 s throws, and the error is reported
                // through the catch below.
                conn.setConnectTimeout(5 * 1000);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");

                OutputStream outputStream = conn.getOutputStream();
                DataOutputStream out = new DataOutputStream(outputStream);

                byte[] content = params.getBytes();
                out.write(content);
                out.flush();
                out.close();

                // Only status 200 counts as success; for example, a 500 reply gives
                // onFailed("error = 500").
                int responseCode = conn.getResponseCode();
                TGLog.i(TAG, "[send] responseCode = " + responseCode);
                if (responseCode == 200) {
                    // The success payload is built locally from the values that were sent; the
                    // response body is never read.
                    String wifiInfo = DeviceWiFiConfiguration.createWiFiConfig(wifiSsid, wifiPassword, cn, devToken);
                    // wifiInfo contains the password, so it is not logged
                    TGLog.i(TAG, "[send] callback success");
                    callback.onSuccess(wifiInfo);
                } else {
                    TGLog.i(TAG, "[send] callback error = " + responseCode);
                    callback.onFailed("error = " + responseCode);
                }

            } catch (Throwable e) {
                // Catching Throwable routes any failure, such as a timeout, an unreachable IP or a
                // bad URL, to onFailed. The message may be "error = null" when the exception has
                // no message.
                String errStr = Log.getStackTraceString(e);
                TGLog.i(TAG, "[send] catch error = " + errStr);
                callback.onFailed("error = " + e.getMessage());
            }
        });
    }

}
