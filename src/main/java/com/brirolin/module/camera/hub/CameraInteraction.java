/*
 * Binds one Device to the Camera that CameraHub supplies for it and forwards connection events to
 * this object's own listeners. A CameraInteractionCallback registered on the camera passes status
 * codes into handleCameraConnectStatusUpdate. That method notifies the listeners, then resets the
 * reconnection strategy, refreshes the password or schedules a retry on a main-thread Handler.
 * connectCalled, autoConnect, transportMedia and reconnectStrategy decide whether a retry happens.
 * Instances follow the order in the class comment, and destroy must come last because it
 * unregisters the callback and disconnects the shared camera.
 */
package com.brirolin.module.camera.hub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brirolin.core.data.structure.Device;
import com.brirolin.module.camera.password.DeviceBasicQuery;
import com.brirolin.module.camera.reconnection.NoLimitReconnectionStrategy;
import com.brirolin.module.camera.reconnection.ReconnectionStrategy;
import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.app.camera.Camera;
import com.tg.appcommon.android.TGLog;
import com.tg.data.media.OnICameraListener;

import java.util.ArrayList;
import java.util.List;

/**
 * How to use instance ? <br/>
 * <ol>
 *     <li>Construct instance with device instance.</li>
 *     <li>Register listener to listen device callback. (optional)</li>
 *     <li>Call {@link #connect()} or {@link #resume()} to connect device.</li>
 *     <li>Call {@link #sendCommand(int, byte[])} to send bytes to device.</li>
 *     <li>Call {@link #disconnect()} to disconnect device.</li>
 *     <li>Call {@link #destroy()} to destroy this instance, this instance can not be used after called.</li>
 * </ol>
 * Note : On each lifecycle (create , destroy , pause , resume) , this instance will be notify, you can call related methods of this instance only.
 */
@Deprecated
public class CameraInteraction {
    public final Camera camera;
    public final CameraInteractionCallback callback;
    public final Device device;
    /**
     * Duplicates and null are rejected on add. Listeners are called in insertion order on whatever
     * thread reports the status.
     */
    public final ArrayList<OnICameraListener> listeners;

    /**
     * Bound to the main looper. Retries are posted here, and disconnect and destroy drop any
     * pending retry.
     */
    public final Handler handler;
    /**
     * A null strategy turns off automatic retries in handleCameraConnectStatusUpdate.
     */
    public ReconnectionStrategy reconnectStrategy;
    /**
     * Set by connectInternal and cleared by disconnect. resume reconnects and status failures
     * retry only while it is true.
     */
    public boolean connectCalled;
    public boolean autoConnect;
    public boolean transportMedia;
    protected int lifeCycleStatus;

    @Deprecated
    public final int STATE_RESUMED = 1;
    @Deprecated
    public final int STATE_PAUSED = 2;
    @Deprecated
    public final int STATE_DESTROYED = 3;

    @Deprecated
    public CameraInteraction(Device device) {
        // Fields are set before validation, so a failed check throws IllegalArgumentException for
        // a null device, an empty uuid or an id of zero or less.
        this.lifeCycleStatus = 0;
        this.listeners = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        this.reconnectStrategy = new NoLimitReconnectionStrategy();
        this.connectCalled = false;
        this.autoConnect = true;
        this.transportMedia = true;

        if (device == null) {
            throw new IllegalArgumentException("device is null");
        }

        if (TextUtils.isEmpty(device.getUuid())) {
            throw new IllegalArgumentException("device uuid is empty");
        }

        if (device.getId() <= 0) {
            throw new IllegalArgumentException("device id error : " + device.getId());
        }
        this.device = device;
        // The hub returns a cached camera or builds one, and returns null when, for example,
        // webrtc is chosen with no user id set. Instances for the same uuid share one Camera.
        Camera cameraExist = CameraHub.getInstance().getCamera(device);
        if (cameraExist == null) {
            throw new IllegalArgumentException("Failed to create camera, please check device info !");
        }
        this.camera = cameraExist;
        TGLog.i("CameraInteraction", "[newInstance] device = " + device);
        TGLog.i("CameraInteraction", "[newInstance] camera = " + camera);

        // Each instance registers its own callback, so several interactions on one camera each
        // receive every status.
        callback = new CameraInteractionCallback(this);
        camera.registerICameraListener(callback);
    }

    public static List<OnICameraListener> getListeners(CameraInteraction interaction) {
        return interaction.listeners;
    }

    public static void handleCameraIoCommand(CameraInteraction interaction, int command, byte[] data) {
        TGLog.i("CameraInteraction", "[handleCameraIoCommand]  %x", command);
        // command 1 carries an error response
        if (command == 1) {
            // The error response is parsed only to log its command and error code.
            AVIOCTRLDEFs.Tcis_ErrorResp errorResp = new AVIOCTRLDEFs.Tcis_ErrorResp(data);
            TGLog.i("CameraInteraction", "[handleCameraIoCommand] [ERROR] cmd %x", errorResp.cmd);
            TGLog.i("CameraInteraction", "[handleCameraIoCommand] [ERROR] err " + errorResp.err);
        }
    }

    @Deprecated
    public void create() {
        TGLog.i("CameraInteraction", "[create] " + this);
        this.lifeCycleStatus = 0;
    }

    @Deprecated
    public void destroy() {
        TGLog.i("CameraInteraction", "[destroy] " + this);
        // Pending retries are removed and the callback is unregistered before the disconnect, so
        // the disconnect status cannot trigger a retry on this instance. The camera stays in the
        // hub cache.
        lifeCycleStatus = STATE_DESTROYED;
        if (reconnectStrategy != null) {
            reconnectStrategy.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        camera.unregisterICameraListener(callback);
        camera.disconnect();
    }

    @Deprecated
    public void pause() {
        TGLog.i("CameraInteraction", "[pause] " + this);
        lifeCycleStatus = STATE_PAUSED;
    }

    @Deprecated
    public void resume() {
        TGLog.i("CameraInteraction", "[resume] connectCalled = " + connectCalled + " , instance = " + this);
        lifeCycleStatus = STATE_RESUMED;
        // Only a previously requested connection is restored, and it counts as a user call.
        if (connectCalled) {
            connectInternal(true);
        }
    }

    @Deprecated
    public void addOnICameraListeners(OnICameraListener listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Deprecated
    public void removeOnICameraListeners(OnICameraListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Deprecated
    public void setReconnectionStrategy(ReconnectionStrategy strategy) {
        TGLog.i("CameraInteraction", "[setReconnectionStrategy] " + strategy);
        // Passing null turns off automatic retries.
        this.reconnectStrategy = strategy;
    }

    /**
     * If set false , reconnect will not trigger after disconnected.
     *
     * @param autoConnect Enable or disable auto connect after disconnected.
     */
    @Deprecated
    public void setAutoConnect(boolean autoConnect) {
        TGLog.i("CameraInteraction", "[setAutoConnect] " + autoConnect);
        this.autoConnect = autoConnect;
    }

    /**
     * If set false , the SESSION_TIME_OUT status is not passed on to the listeners.
     *
     * @param transport Whether media is transported or not.
     */
    @Deprecated
    public void setTransportMedia(boolean transport) {
        TGLog.i("CameraInteraction", "[setTransportMedia] " + transport);
        this.transportMedia = transport;
    }

    @Deprecated
    public ReconnectionStrategy reconnectionStrategy() {
        return this.reconnectStrategy;
    }

    @Deprecated
    public void connect() {
        // connect is external api.
        // Should reset strategy if we think user wants to re-connect immediately.
        if (reconnectStrategy != null) {
            reconnectStrategy.reset();
        }
        // A user call reports a connected camera through the callback instead of reconnecting.
        connectInternal(true);
    }

    /**
     * @param callByUser Do we call this connect action by user explicitly ?
     */
    public final void connectInternal(boolean callByUser) {
        // Internal api
        connectCalled = true;
        TGLog.i("CameraInteraction", "[connect]");
        // Retries pass false, so they always call camera.connect even if the camera reports
        // connected.
        if (callByUser && camera.isConnected()) {
            TGLog.i("CameraInteraction", "[connect] already connected before, notify");
            // 2: connected
            callback.receiveUpdateConnectStates(2);
        } else {
            TGLog.i("CameraInteraction", "[connect] call connect ...");
            camera.connect();
        }
    }

    @Deprecated
    public void disconnect() {
        // Clearing connectCalled first means the disconnect status that follows reaches the
        // listeners but schedules no retry.
        connectCalled = false;
        handler.removeCallbacksAndMessages(null);
        // disconnection means connect finished too.
        camera.disconnect();
    }

    @Deprecated
    public void sendCommand(int type, byte[] sendContent) {
        // Commands sent while disconnected are dropped after logging; nothing is queued.
        if (camera.isConnected()) {
            TGLog.i("CameraInteraction", "[send] ");
            camera.sendIOCtrl(type, sendContent);
        } else {
            TGLog.i("CameraInteraction", "[send] not connected.");
        }
    }

    @Deprecated
    public boolean connected() {
        return camera.isConnected();
    }

    @Deprecated
    public Device device() {
        return device;
    }

    @Deprecated
    public Camera camera() {
        return camera;
    }

    /**
     * Logs the new connect status, passes it to the listeners and reconnects if needed.
     */
    public final void handleCameraConnectStatusUpdate(int status) {
        switch (status) {
            case 0:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_NONE");
                break;
            case 1:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_CONNECTING");
                break;
            case 2:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_CONNECTED");
                break;
            case 3:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_DISCONNECTED");
                break;
            case 4:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_UNKNOWN_DEVICE");
                break;
            case 5:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_WRONG_PASSWORD");
                break;
            case 6:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_TIMEOUT");
                break;
            case 7:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_UNSUPPORTED");
                break;
            case 8:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_CONNECT_FAILED");
                break;
            case 9:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_SESSION_TIMEOUT");
                break;
            case 10:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_SESSION_CONNECTED");
                break;
            case 13:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== CONNECTION_STATE_SESSION_CLOSED_TIMEOUT");
                break;
            case 1025:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== SESSION_TIME_OUT");
                break;
            case 1030:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== SESSION_TIME_OUT_FIXED");
                break;
            default:
                TGLog.i("CameraInteraction", "[receiveUpdateConnectStates] ============== UNKNOWN_STATUS = " + status);
                break;
        }

        // With transportMedia off, 1025 is swallowed before listeners and before the retry logic.
        if (!transportMedia && status == 1025) {
            TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate] ignore SESSION_TIME_OUT , because not media transport.");
            return;
        }

        // Listeners always see the raw status before any reaction below.
        for (OnICameraListener listener : listeners) {
            listener.receiveUpdateConnectStates(status);
        }

        switch (status) {
            case 1:
                TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate] still connecting ...");
                break;
            case 2:
                TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate] successful connected ...");
                // A successful connection restarts the strategy's retry accounting.
                if (reconnectStrategy != null) {
                    reconnectStrategy.reset();
                }
                break;
            case 5:
                TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate] wrong password ...");
                TGLog.i("CameraInteraction", "[refreshDevicePassword] ");
                // Wrong password triggers a password query handled by DevicePasswordObserver; no
                // retry is scheduled for this status.
                DeviceBasicQuery.requestPassword(device.getId()).subscribe(new DevicePasswordObserver(this));
                break;
            case 1030:
                TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate] session resume again");
                if (reconnectStrategy != null) {
                    reconnectStrategy.reset();
                }
                // the session is back, report it as connected
                for (OnICameraListener listener : listeners) {
                    listener.receiveUpdateConnectStates(2);
                }
                break;
            default:
                // Every status not handled above goes here, including 0, 3, 6, 8 and 9, and 1025
                // when media is transported. Four checks must all pass before a retry: connect was
                // requested, autoConnect is on, a strategy exists, and the strategy says to retry.
                if (!connectCalled) {
                    TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate][Need-Retry] user not call connect() before.");
                    return;
                }
                if (!autoConnect) {
                    TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate][Need-Retry] autoConnect is disabled.");
                    return;
                }
                if (reconnectStrategy == null) {
                    TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate][Need-Retry] strategy is null.");
                    return;
                }
                if (reconnectStrategy.shouldReconnect()) {
                    TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate][Retry] retry in " + reconnectStrategy.delay() + " ms");
                    // Clearing first keeps at most one retry pending; with a delay of 3000, the
                    // retry runs on the main thread 3000 ms later.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> connectInternal(false), reconnectStrategy.delay());
                } else {
                    TGLog.i("CameraInteraction", "[handleCameraConnectStatusUpdate][Retry] no more retry told by strategy. " + reconnectStrategy);
                }
                break;
        }
    }
}
