/*
 * Runs a device Wi-Fi setup flow from one shared instance: the phone joins the device's own Wi-Fi,
 * searches the LAN over UDP for the device's P2P ID, connects to it as a Cs2Camera, and sends it
 * the target network SSID, password, user ID and bind token. Progress lives in the state field,
 * which the delayed timeout tasks read to decide whether to report failure. Callers should call
 * setDeviceInfo and setCallback before connectWifi, because startCs2Camera registers whatever
 * cameraListener setDeviceInfo installed. A Wi-Fi broadcast receiver starts the search once the
 * phone is on the expected SSID, and outcomes reach the caller through Callback.
 */
package com.brirolin.module.add.configure;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration;
import com.brirolin.module.core.wifi.scan.WiFiScanManager;
import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.app.camera.Camera;
import com.tg.app.camera.Cs2Camera;
import com.tg.appcommon.android.TGLog;
import com.tg.appcommon.android.TGWifiUtil;
import com.tg.appcommon.android.WifiBroadcastReceiver;
import com.tg.appcommon.android.WifiBroadcastReceiverHelper;
import com.tg.data.media.OnICameraListener;
import com.tg.network.socket.TGUDPSocket;
import com.tg.network.socket.UDPWifiSocket;

/**
 * 完成设备配网过程
 */
public class NetworkConfigureWithP2P {
    private static final String TAG = "AddWifiDeviceHelper";
    private static final long LONG_TIMEOUT_MS = 200 * 1000;
    /**
     * After connectWifi asks the system to join the device Wi-Fi, the flow fails with
     * ERROR_WIFI_FAILED if state is still STATE_IDLE after 40 000 ms.
     */
    private static final long WIFI_CONNECT_TIMEOUT_MS = 40 * 1000;

    private static final int STATE_ERROR = -1;

    /**
     * Normal progress is IDLE, SEARCHING, CONNECTING_CAMERA, WAIT_BIND, DONE; STATE_ERROR is set
     * only by the Wi-Fi join timeout.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SEARCHING = 1;
    private static final int STATE_CONNECTING_CAMERA = 2;
    private static final int STATE_WAIT_BIND = 3;
    private static final int STATE_DONE = 4;

    /**
     * Codes passed to Callback.onFailed: 4 when the phone cannot join within 40 s, 5 when P2P
     * retries run out, 6 when the device does not answer the sent content within 3 s.
     */
    public static final int ERROR_P2P_FAILED = 5;
    public static final int ERROR_CONFIG_TIMEOUT = 6;
    public static final int ERROR_WIFI_FAILED = 4;

    private int state = STATE_IDLE;
    private Camera camera;
    /**
     * Replaced by setDeviceInfo and by the ID a UDP search reply carries; release restores this
     * default.
     */
    private String p2pId = "BRIROLIN-000500-CYEEJ";

    private String targetSsid;
    private String targetPassword;
    private String bindToken;
    private int userId;

    /**
     * Together these form the retry ladder for P2P disconnects: first a reconnect, then a rejoin
     * of the device Wi-Fi with a full search, then another reconnect, and only the fourth report
     * fails with ERROR_P2P_FAILED.
     */
    private boolean reConnect = false;
    private boolean p2pFailed = false;
    private long timestamp = 0;

    /**
     * Kept so the P2P retry path can rejoin the same network; wifiSsid is also what
     * checkWifiConnected compares against.
     */
    private String wifiSsid;
    private String wifiPassword;
    private String wifiCipher;

    /**
     * Registered in the constructor and again in each connectWifi, and unregistered on every
     * success, failure and release.
     */
    private final WifiBroadcastReceiverHelper wifiReceiverHelper = new WifiBroadcastReceiverHelper();
    private TGUDPSocket udpSocket;
    private Callback callback;
    private OnICameraListener cameraListener;
    /**
     * Installed as cameraListener by setDeviceInfo, so it receives the events of each camera
     * created by startCs2Camera.
     */
    private final OnICameraListener internalCameraListener = new OnICameraListener() {
        @Override
        public void receiveIOCtrlData(int sessionChannel, byte[] data) {
            TGLog.i(TAG, "receiveIOCtrlData: type = " + sessionChannel);
            // IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP
            if (sessionChannel == 32775) {
                TGLog.i(TAG, "receiveIOCtrlData: IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP");
                // The work moves to the UI thread, which also runs the delayed timeout checks, so
                // state is read and written from one thread.
                TGThreadPool.executeOnUiThread(() -> {
                    if (camera instanceof Cs2Camera) {
                        ((Cs2Camera) camera).disableLanSearch("123456");
                    }
                    if (callback != null) {
                        TGLog.i(TAG, "receiveIOCtrlData: " + "IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP notify success");
                        // Moving out of STATE_WAIT_BIND stops the pending 3-second check from also
                        // reporting a failure; without a callback the state stays WAIT_BIND.
                        state = STATE_DONE;
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        // The string given to onSuccess is built from the target SSID, target
                        // password, user ID as text and the bind token that was sent.
                        String config = DeviceWiFiConfiguration.createWiFiConfig(targetSsid, targetPassword, String.valueOf(userId), bindToken);
                        callback.onSuccess(config);
                    }
                });
            }
        }

        @Override
        public void receiveUpdateConnectStates(int connectState) {
            TGLog.i(TAG, "receiveUpdateConnectStates state = " + connectState);
            if (connectState == 2) {
                state = STATE_WAIT_BIND;
                // A token set through setBindToken is kept; a new one is made only when none is
                // set.
                if (TextUtils.isEmpty(bindToken)) {
                    bindToken = DeviceWiFiConfiguration.createBindToken();
                }
                TGLog.i(TAG, "bindToken = ***, userid = " + userId);
                if (camera != null) {
                    // 向设备发送配网二维码内容
                    camera.sendIOCtrl(32774, AVIOCTRLDEFs.EcpQrcodeContent.parseContent(targetSsid, targetPassword, userId, bindToken));
                }
                // 超时仍未收到设备响应则回调失败
                TGThreadPool.getMainHandler().postDelayed(() -> {
                    // Each state-2 report schedules its own check, and each fails the flow only if
                    // no response has moved state to DONE by then.
                    if (STATE_WAIT_BIND == state) {
                        if (callback != null) {
                            wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                            callback.onFailed(ERROR_CONFIG_TIMEOUT, "config device network fail");
                        }
                    }
                }, 3 * 1000);
            } else if (connectState == 8 || connectState == 3) {
                TGLog.i(TAG, "receiveUpdateConnectStates   === " + connectState + ", isReConnect = " + reConnect);

                // Trace: first disconnect reconnects and sets reConnect; second calls connectWifi,
                // sets p2pFailed and clears reConnect; third reconnects again; fourth sees
                // p2pFailed and fails.
                if (!reConnect) {
                    if (null != camera) {
                        camera.connect();
                        reConnect = true;
                    }
                    return;
                }
                if (p2pFailed) {
                    if (callback != null) {
                        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                        callback.onFailed(ERROR_P2P_FAILED, "connect p2p fail");
                    }
                    return;
                }
                // connectWifi goes straight to initSearch when the phone is still on this SSID,
                // otherwise it starts a new join with its own 40 s timeout.
                connectWifi(wifiSsid, wifiPassword, wifiCipher);
                p2pFailed = true;
                reConnect = false;
            }
        }
    };

    /**
     * 配网
     *
     * @param uid         用户ID
     * @param wifiSsid    需要配网的ssid
     * @param wifiPwd     需要配网的wifi密码
     * @param wifiCipher  需要配网的wifi加密方式
     * @param targetSsid  设备要连接的 Wi-Fi 的 SSID
     * @param targetPassword 设备要连接的 Wi-Fi 的密码
     * @param cs2P2pId    cs2 P2P ID，为空时使用默认值
     * @param tgDevCallback 配网结果回调
     */
    @Deprecated
    public static void startConfigure(final int uid, final String wifiSsid, final String wifiPwd, final String wifiCipher, final String targetSsid, final String targetPassword,
                         final String cs2P2pId, final Callback tgDevCallback) {
        // Same order the instance methods need: device info and listener, then callback, then the
        // Wi-Fi join that starts the flow.
        NetworkConfigureWithP2P configureNetwork = NetworkConfigureWithP2P.getInstance();
        configureNetwork.setDeviceInfo(targetSsid, targetPassword, cs2P2pId, uid);
        configureNetwork.setCallback(tgDevCallback);
        configureNetwork.connectWifi(wifiSsid, wifiPwd, wifiCipher);
    }

    /**
     * The nested class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance; that first call also registers the Wi-Fi receiver.
     */
    public static class SingletonHolder {
        private static final NetworkConfigureWithP2P INSTANCE = new NetworkConfigureWithP2P();

        public static NetworkConfigureWithP2P getInstance() {
            return INSTANCE;
        }
    }

    public static NetworkConfigureWithP2P getInstance() {
        return SingletonHolder.getInstance();
    }

    private NetworkConfigureWithP2P() {
        registerWifiReceiver();
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public interface Callback {
        void onSuccess(String config);
        void onFailed(int errorCode, String msg);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCameraListener(OnICameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Unregisters the listener before dropping camera so the old camera stops calling into this
     * flow; errors from stopping the UDP socket are swallowed so the reset always finishes.
     */
    public void release() {
        if (cameraListener != null && camera != null) {
            camera.unregisterICameraListener(cameraListener);
        }
        wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
        if (camera != null) camera.disconnect();
        reConnect = false;
        targetSsid = null;
        targetPassword = null;
        camera = null;
        bindToken = null;
        timestamp = 0;
        p2pId = "BRIROLIN-000500-CYEEJ";
        cameraListener = null;
        callback = null;
        try {
            stopUdpSocket();
        } catch (Throwable e) {
        }
    }

    public void setDeviceInfo(String targetSsid, String targetPassword, String cs2P2pId, int userId) {
        this.targetSsid = targetSsid;
        this.targetPassword = targetPassword;
        this.userId = userId;
        // A null or empty ID falls back to the default, so values from an earlier run do not carry
        // over.
        if (!TextUtils.isEmpty(cs2P2pId)) {
            p2pId = cs2P2pId;
        } else {
            p2pId = "BRIROLIN-000500-CYEEJ";
        }
        setCameraListener(internalCameraListener);
    }

    public void connectWifi(String ssid, String password, String cipher) {
        wifiCipher = cipher;
        wifiPassword = password;
        registerWifiReceiver();
        WifiManager wm = (WifiManager) GlobalApplicationContext.application().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID is compared without the double quotes that WifiManager puts around it.
        String curWifi = wm.getConnectionInfo().getSSID().replace("\"", "");
        TGLog.i(TAG, "connectWifi: curWifi = " + curWifi + ", wifi = " + ssid);
        wifiSsid = ssid;
        // Already on the device network: no join and no 40 s timeout, the search starts right
        // away.
        if (!TextUtils.isEmpty(curWifi) && TextUtils.equals(curWifi, ssid)) {
            TGLog.i(TAG, "initSearch");
            initSearch();
            return;
        }
        TGLog.i(TAG, "connectWifi: should add wifi");
        state = STATE_IDLE;
        // The cipher-aware join is used only when both password and cipher are given; otherwise
        // only the SSID is passed.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(cipher)) {
            WiFiScanManager.scanner().addCameraWifiImpl(ssid, password, GlobalApplicationContext.application(), true,
                    TGWifiUtil.getWifiCipher(cipher));
        } else {
            WiFiScanManager.scanner().addCameraWifi(ssid, GlobalApplicationContext.application());
        }
        // The failure is skipped once onWifiConnected leads to startSearch, which moves state to
        // STATE_SEARCHING.
        TGThreadPool.executeOnUiThreadDelayed(() -> {
            if (state == STATE_IDLE) {
                state = STATE_ERROR;
                if (callback != null) {
                    wifiReceiverHelper.unregisterReceiver(GlobalApplicationContext.application());
                    callback.onFailed(ERROR_WIFI_FAILED, "connect wifi fail");
                }
            }
        }, WIFI_CONNECT_TIMEOUT_MS);
    }

    private void initSearch() {
        TGLog.i(TAG, "initSearch udpSocket = " + udpSocket);

        // The socket and its listener are created once and reused by later searches; only
        // startSearch runs each time.
        if (null == udpSocket) {
            udpSocket = new UDPWifiSocket(GlobalApplicationContext.application());
            udpSocket.setClientPort(7997);
            udpSocket.setOnReceiveUDPSocketLister(device -> {
                p2pId = device.p2pid;
                TGLog.i(TAG, "OnReceiveUDPSocketLister p2pid = " + p2pId);
                TGLog.i(TAG, "OnReceiveUDPSocketLister device = " + JSON.toJSONString(device));
                TGLog.i(TAG, "OnReceiveUDPSocketLister mState = " + state);

                // The first device reply ends the search, and its P2P ID is used for the camera.
                stopUdpSocket();
                if (null != camera) {
                    camera.p2pid = device.p2pid;
                }

                TGThreadPool.executeOnUiThread(() -> {
                    // If the 3-second fallback in startSearch already started the camera, state is
                    // CONNECTING_CAMERA and this reply starts no second one.
                    if (state == STATE_SEARCHING) {
                        startCs2Camera();
                    }
                });
            });
        }
        startSearch();
    }

    private void startCs2Camera() {
        state = STATE_CONNECTING_CAMERA;
        // p2pId here is the discovered ID if a reply came, else the one from setDeviceInfo or the
        // default.
        camera = new Cs2Camera(wifiSsid, p2pId, "icam365", "12345");
        TGLog.i(TAG, "Cs2Camera getWifiListFormCS2 " + wifiSsid + "  ->>> :" + p2pId);
        camera.registerICameraListener(cameraListener);
        camera.enableLanSearch();
        camera.connect();
    }

    private void registerWifiReceiver() {
        wifiReceiverHelper.registerReceiver(GlobalApplicationContext.application());
        wifiReceiverHelper.setReceiverListener(new WifiBroadcastReceiver.WifiBroadcastReceiverListener() {
            @Override
            public void onUnavailable() {
                TGLog.i(TAG, "onUnavailable");
            }

            @Override
            public void onWifiConnected() {
                TGLog.i(TAG, "onWifiConnected");
                checkWifiConnected();
            }

            @Override
            public void onWifiListChanged() {
                TGLog.i(TAG, "onWifiListChanged");
            }
        });
    }

    private void checkWifiConnected() {
        WifiManager wm = (WifiManager) GlobalApplicationContext.application().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String curWifi = wm.getConnectionInfo().getSSID().replace("\"", "");
        TGLog.i(TAG, "wifiConnected wifi = " + curWifi);
        // Connections to any other network are ignored, so only the device Wi-Fi starts the
        // search.
        if (!TextUtils.isEmpty(curWifi) && curWifi.equals(wifiSsid)) {
            initSearch();
        }
    }

    private void startSearch() {
        TGLog.i(TAG, "search: " + state);
        // Repeated connected broadcasts during a search do not restart the socket or schedule
        // another fallback.
        if (state == STATE_SEARCHING) return;
        state = STATE_SEARCHING;
        udpSocket.startUDPSocket();
        udpSocket.startSearchDevice();
        // If no UDP reply arrives within 3000 ms, the camera is started with whatever p2pId is
        // held.
        TGThreadPool.executeOnUiThreadDelayed(() -> {
            if (state == STATE_SEARCHING) {
                TGLog.i(TAG, "search getWifiListFormCS2 mState = " + state);
                startCs2Camera();
            }
        }, 3000);
    }

    private void stopUdpSocket() {
        if (null != udpSocket) {
            udpSocket.stopUDPSocket();
        }
    }
}
