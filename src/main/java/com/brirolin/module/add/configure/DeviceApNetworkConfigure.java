/*
 * Pushes home Wi-Fi credentials to a device while the phone is joined to the device's own access
 * point, trying HTTP and P2P side by side, and reports a bind token. send checks that the current
 * Wi-Fi is apSsid, reads the AP's security data from scan results, resets the counters and the
 * destroyed flag, then starts both paths. Each path retries every RETRY_DELAY_MS through its own
 * main-looper handler while shouldRetry holds. The first success goes to onWifiInfoSent, which
 * cancels both retry loops, extracts the token and calls switchWifi to reset the network and
 * report success. setIdForP2P and setPresetBindToken must be called before send to take effect.
 */
package com.brirolin.module.add.configure;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.brirolin.module.core.wifi.scan.WifiToolkit;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;

import java.util.List;

/**
 * Just For DeviceAdd
 * have Plan For : P2P, HTTP
 */
@Deprecated
public class DeviceApNetworkConfigure {

    /**
     * Counted by httpTryCount; once it reaches this value, the next HTTP failure ends the whole
     * configuration with ERROR_WIFI_INFO_SEND_FAILED.
     */
    public static final int MAX_HTTP_RETRY_COUNT = 30;// used in sendByHttp
    public static final int MAX_P2P_RETRY_COUNT = 10;
    public static final int RETRY_DELAY_MS = 5000;//retry delay for both P2P and HTTP

    public static final String TAG = "DeviceApNetworkConfigure";

    /**
     * Codes passed to Callback.onFailed.
     */
    public static final int ERROR_AP_NOT_CONNECTED = 1;
    public static final int ERROR_WIFI_INFO_SEND_FAILED = 2;
    public static final int ERROR_FAILED_TO_SWITCH_WIFI = 3;

    public static final int CONNECT_WAIT_MS = 2000;

    public final Context context;
    public final int userId;
    public final String apSsid;
    public final String deviceUuid;
    public final String wifiSsid;
    public final String wifiPassword;
    public final Callback callback;
    public String deviceWifiCapabilities;//设备热点的加密信息
    /**
     * Stays null until the first success; once it is set, shouldRetry turns false and both retry
     * loops stop.
     */
    public String bindToken;

    /**
     * One handler per path, so each path's pending retry can be cleared without touching the
     * other. All run on the main looper, so retries run on the main thread.
     */
    public final Handler p2pHandler = new Handler(Looper.getMainLooper());
    public final Handler httpHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Passed to every P2P attempt; it must be set through setIdForP2P before send.
     */
    public String p2pId;

    /**
     * Late callbacks check this to drop results that arrive after success or destroy; send sets it
     * back to false.
     */
    public boolean destroyed = false;

    public int p2pTryCount = 0;
    public int httpTryCount = 0;
    public int retryCount = 0;
    /**
     * Stays false when the AP is not found among the scan results.
     */
    public boolean isWifiSecurity = false;

    @Deprecated
    public static DeviceApNetworkConfigure create(Context context,
                                                  int userId,
                                                  String apSsid,
                                                  String deviceUuid,
                                                  String wifiSsid,
                                                  String wifiPassword,
                                                  Callback callback) {
        return new DeviceApNetworkConfigure(context, userId, apSsid, deviceUuid, wifiSsid, wifiPassword, callback);
    }

    public DeviceApNetworkConfigure(Context context,
                                     int userId,
                                     String apSsid,
                                     String deviceUuid,
                                     String wifiSsid,
                                     String wifiPassword,
                                     Callback callback) {
        this.context = context;
        this.userId = userId;
        this.apSsid = apSsid;
        this.deviceUuid = deviceUuid;
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
        this.callback = callback;
    }

    /**
     * Hands the preset token to the P2P singleton before each attempt. On failure it reschedules
     * itself after RETRY_DELAY_MS for as long as shouldRetry holds, with no attempt counter on
     * this path.
     */
    public final void sendByP2P() {
        TGLog.i(TAG, "[sendByP2P] start ...");
        NetworkConfigureWithP2P.SingletonHolder.getInstance().setBindToken(presetBindToken);
        NetworkConfigureWithP2P.startConfigure(userId,
                apSsid,
                deviceUuid,
                deviceWifiCapabilities,
                wifiSsid,
                wifiPassword,
                p2pId,
                new NetworkConfigureWithP2P.Callback() {
                    @Override
                    public void onFailed(int errCode, String errorMsg) {
                        TGLog.i(TAG, "[sendByP2P][onFailed] errorCode = " + errCode + " ， errorMsg = " + errorMsg);
                        if (shouldRetry()) {
                            // Clearing first leaves at most one delayed P2P attempt queued.
                            p2pHandler.removeCallbacksAndMessages(null);
                            p2pHandler.postDelayed(() -> sendByP2P(), RETRY_DELAY_MS);
                            TGLog.i(TAG, "[sendWifiInfoToDeviceWithP2P][onFailed] retry in 5s ...");
                        } else {
                            TGLog.i(TAG, "[sendWifiInfoToDeviceWithP2P][onFailed] should not retry.");
                        }
                    }

                    @Override
                    public void onSuccess(String receiveMsg) {
                        TGLog.i(TAG, "[sendByP2P][onSuccess] receiveMsg = " + receiveMsg);
                        onWifiInfoSent(receiveMsg);
                    }
                });
    }

    /**
     * The HTTP callbacks arrive on a pool thread. Failures are counted and retried here, and
     * successes are moved to the main looper before they are handled.
     */
    public final void sendByHttp() {
        TGLog.i(TAG, "[sendByHttp] sendWifiByHttpTryCount = " + httpTryCount);
        NetworkConfigureWithHTTP.sendWifiByHttp(context,
                apSsid,
                wifiSsid,
                wifiPassword,
                String.valueOf(userId),
                presetBindToken,
                new NetworkConfigureWithHTTP.Callback() {
                    @Override
                    public void onFailed(String msg) {
                        TGLog.i(TAG, "[sendByHttp][onFailed] msg = " + msg);
                        // Drops a failure that arrives after success or destroy.
                        if (destroyed) {
                            TGLog.i(TAG, "[sendByHttp][onFailed] destroyed call, ignore");
                            return;
                        }
                        // Trace: the count starts at 0, and failures 1 to 30 each raise it and
                        // retry. Failure 31 sees 30 and gives up, so there are 31 HTTP attempts in
                        // all.
                        if (httpTryCount < MAX_HTTP_RETRY_COUNT) {
                            httpTryCount++;
                            if (shouldRetry()) {
                                httpHandler.removeCallbacksAndMessages(null);
                                // Refreshes the camera Wi-Fi data before the next attempt, as
                                // sendWifiByHttp also does on each try.
                                WiFiScanManager.scanner().setCameraUseWifiData(context);
                                httpHandler.postDelayed(() -> sendByHttp(), RETRY_DELAY_MS);
                                TGLog.i(TAG, "[sendByHttp][onFailed] retry in " + RETRY_DELAY_MS);
                            } else {
                                TGLog.i(TAG, "[sendByHttp][onFailed] should not retry.");
                            }
                        } else {
                            TGLog.i(TAG, "[sendByHttp][onFailed] reach max retry");
                            // destroy runs before onFailed, so the P2P retry loop stops and any
                            // later success is ignored.
                            destroy();
                            callback.onFailed(ERROR_WIFI_INFO_SEND_FAILED);
                        }
                    }

                    @Override
                    public void onSuccess(String receiveMsg) {
                        // receiveMsg carries the WiFi configuration including the password
                        TGLog.i(TAG, "[sendByHttp][onSuccess]");
                        // Runs onWifiInfoSent on the main looper. destroyed is checked again when
                        // the task runs, because destroy may have been called after the post.
                        timeoutHandler.post(() -> {
                            if (destroyed) {
                                TGLog.i(TAG, "[sendByHttp][onSuccess] destroyed call, ignore");
                                return;
                            }
                            onWifiInfoSent(receiveMsg);
                        });
                    }
                });
    }

    /**
     * Retries continue only while no token has arrived and destroy has not been called.
     */
    public final boolean shouldRetry() {
        return TextUtils.isEmpty(bindToken) && !destroyed;
    }

    /**
     * Shared by both paths; when left empty, the HTTP path creates its own token.
     */
    public String presetBindToken = "";

    /**
     * Returns the phone from the device AP to its normal network and starts a scan if Wi-Fi is on.
     * It then destroys this instance and reports bindToken.
     */
    public final void switchWifi() {
        TGLog.i(TAG, "[switchWifi] ... ");
        TGLog.i(TAG, "[switchWifi] current wifi = " + WifiToolkit.getCurWifi());
        TGLog.i(TAG, "[switchWifi] already reset to normal wifi");
        WiFiScanManager.scanner().resetDeviceNetWork(context);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
        TGLog.i(TAG, "[switchWifi] wifi configure success !");
        // destroy comes before onSuccess, so callbacks that arrive later are ignored.
        destroy();
        callback.onSuccess(bindToken);
    }

    @Deprecated
    public void destroy() {
        destroyed = true;
        p2pHandler.removeCallbacksAndMessages(null);
        httpHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        NetworkConfigureWithP2P.SingletonHolder.getInstance().release();
    }

    @Deprecated
    public void send() {
        //判断当前wifi是否已经连接到设备热点
        String curWifi = WifiToolkit.getCurWifi();
        // A null current SSID also fails this check and is reported as ERROR_AP_NOT_CONNECTED.
        if (!apSsid.equals(curWifi)) {
            TGLog.i(TAG, "[send] not connected to ap, current wifi = " + curWifi);
            callback.onFailed(ERROR_AP_NOT_CONNECTED);
            return;
        }

        List<ScanResult> scanResultList = TGWifiUtil.getWifiScanResult(context);
        List<ScanResult> aroundAPs = TGWifiUtil.noSameName(scanResultList);
        // Takes the first scan result named apSsid from the deduplicated list; if none matches,
        // the capabilities and security fields keep their earlier values.
        for (ScanResult scanResult : aroundAPs) {
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.equals(apSsid)) {
                isWifiSecurity = TGWifiUtil.isWiFiSecurity(scanResult);
                deviceWifiCapabilities = scanResult.capabilities;
                break;
            }
        }

        TGLog.i(TAG, "[send] isWifiSecurity = " + isWifiSecurity);
        TGLog.i(TAG, "[send] deviceWifiCapabilities = " + deviceWifiCapabilities);

        // This reset lets send run again after an earlier destroy.
        destroyed = false;
        httpTryCount = 0;
        retryCount = 0;
        p2pTryCount = 0;

        // Both paths start back to back, and whichever succeeds first wins.
        sendByHttp();
        sendByP2P();
    }

    @Deprecated
    public void setIdForP2P(String p2pId) {
        this.p2pId = p2pId;
    }

    @Deprecated
    public void setPresetBindToken(String presetBindToken) {
        this.presetBindToken = presetBindToken;
    }

    /**
     * synchronized, together with the destroyed check, lets only the first success go on.
     * switchWifi calls destroy, so a second call returns early.
     */
    public final synchronized void onWifiInfoSent(String resultInfo) {
        // resultInfo may carry the WiFi configuration including the password
        TGLog.i(TAG, "onSendWifiInfoSuccess");
        if (destroyed) {
            TGLog.i(TAG, "onSendWifiInfoSuccess: destroyed call, ignore");
            return;
        }
        p2pHandler.removeCallbacksAndMessages(null);
        httpHandler.removeCallbacksAndMessages(null);
        bindToken = resultInfo;
        // Any part count other than four, including a single line, leaves bindToken as the whole
        // resultInfo.
        String[] infoArray = resultInfo.split("\n");
        if (infoArray.length == 4) {       // 四段格式时取第一段作为 bindToken
            bindToken = infoArray[0];
        }

        TGLog.i(TAG, "onSendWifiInfoSuccess: final bindToken = " + bindToken);
        switchWifi();
    }

    /**
     * onSuccess receives bindToken; onFailed receives one of the ERROR_ codes.
     */
    @Deprecated
    public interface Callback {
        void onSuccess(String devToken);
        void onFailed(int err);
    }
}
