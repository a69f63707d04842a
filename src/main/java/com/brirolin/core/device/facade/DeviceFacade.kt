package com.brirolin.core.device.facade

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.connect.DeviceConfigure
import com.brirolin.core.device.facade.connect.InternetDeviceConfigure
import com.brirolin.core.device.facade.connect.LANAutoSearchDeviceConfigure
import com.brirolin.core.device.facade.connect.LANSpecifyDeviceConfigure
import com.brirolin.module.camera.hub.CameraHub
import com.tg.app.camera.Camera
import com.tg.appcommon.android.TGLog
import com.tg.data.media.OnICameraListener

class DeviceFacade(
    /**
     * The device is associated with this Facade.
     */
    val deviceId: String,
) {

    internal companion object {
        const val TAG = "DeviceFacade_"
        const val RETRY_DELAY_MS = 5000L
        const val NOTIFY_DELAY_MS = 1000L
        const val FAILED_CODE = -3
    }

    /**
     * 设备的连接方式，默认通过互联网连接。
     */
    var mode = ConnectionMode.INTERNET

    /**
     * Specify the device want get connect with its LAN address info.
     * - This parameter is valid only when use [ConnectionMode.LAN] !
     */
    var lanReq: LANReq? = null

    /**
     * Device HW info !
     * - Only exist after queried device info by [queryDeviceInfo] !
     */
    @Deprecated(message = "对接新通信底层后，不再使用旧数据结构")
    protected var device: Device? = null

    /**
     * The camera instance used to talk to the device.
     * @see DeviceFacade.registerCameraListener
     * @see DeviceFacade.unregisterCameraListener
     * @see DeviceFacade.connect
     * @see DeviceFacade.disconnect
     * @see DeviceFacade.connected
     * @see DeviceFacade.handleCameraConnectStatusUpdate
     * @see DeviceFacade.handleCameraIoCommand
     */
    @Deprecated(message = "对接新通信底层后，不再对外暴露！")
    var cameraDoNotUseMe: Camera? = null

    /**
     * Set by [connect] and cleared by [disconnect];
     * automatic retries only happen while it is set.
     */
    protected var connectRequested = false

    /**
     * Set when the device reports a wrong password;
     * the password is re-sent by [cameraDoNotUseMe] in [cameraConfigure].
     */
    protected var passwordResendRequired = false

    /**
     * The configuration module to init [Device] or [cameraDoNotUseMe]
     */
    protected var deviceConfigure: DeviceConfigure? = null

    /**
     * The configure param for [cameraDoNotUseMe] !
     * @see Camera.setPreConnect
     */
    var preConnect: Int = 0

    /**
     * Internal device command wrapper
     */
    private val internalInstruct = InternalDeviceInstruct(this)

    /**
     * Use this handler to post delay message to retry connect [reconnectHandler].
     * @see retryConnect
     */
    private val reconnectHandler = Handler(Looper.getMainLooper())

    /**
     * Use this handler to post delayed failure status.
     * @see notifyConnectStatus
     */
    private val notifyHandler = Handler(Looper.getMainLooper())

    /**
     * Observer container for [notifyConnectStatus].
     * - Do register or unregister in [observerHandler].
     * @see observeConnectStatus
     * @see unObserveConnectStatus
     */
    private val observers = HashSet<Consumer<ConnectStatus>>()

    /**
     * Handler for operate [observers].
     */
    private val observerHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * User interact the device via [instruct] !
     */
    val instruct: DeviceInstruct = internalInstruct

    /**
     * You can change it before [connect].
     * - Choose [LimitReconnectStrategy] as default !
     * @see LimitReconnectStrategy.reset
     */
    var reconnectStrategy: ReconnectStrategy = LimitReconnectStrategy()

    /**
     * Record the last status which dispatch by [notifyConnectStatus].
     */
    var status: Status = Status.NONE

    private var address: String = ""

    private val lock = Any()

    private val deviceConfiguredCallback: Consumer<Resp<Device>> = Consumer {
        onDeviceConfigured(it)
    }

    init {
        address = address()
        TGLog.i(TAG, "[$address][$deviceId][init]")
    }

    /**
     * On failure no camera is created and a single FAILED status carries the configure message and
     * code.
     */
    private fun onDeviceConfigured(resp: Resp<Device>) {
        TGLog.i(TAG, "[onDeviceConfigured] $resp")
        if (resp.success) {
            this.device = resp.data
            cameraConfigure()
            connectInternal()
        } else {
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.FAILED,
                    FAILED_CODE,
                    "${resp.message}(${resp.code})",
                )
            )
        }
    }

    private val cameraListener: OnICameraListener = object : OnICameraListener {
        override fun receiveIOCtrlData(type: Int, data: ByteArray) {
            handleCameraIoCommand(type, data)
        }

        override fun receiveUpdateConnectStates(state: Int) {
            handleCameraConnectStatusUpdate(state)
        }
    }


    /**
     * Force downgrade to support old instruction set !!!
     * @see CameraHub.downgrade
     */
    protected fun downgrade() {
        TGLog.i(TAG, "[$address][$deviceId][downgrade] ")
        // Needs device from an earlier successful query; with no device info a downgrade request
        // is only logged and the connection stays as it is.
        device?.let {
            if (CameraHub.getInstance().supportDowngrade(it)) {
                // The listener is removed from the old camera before the swap; otherwise it would
                // keep feeding states from the old camera into this facade.
                unregisterCameraListener()
                CameraHub.getInstance().downgrade(it)?.let { suitableCamera ->
                    TGLog.i(
                        TAG,
                        "[$address][$deviceId][downgrade] success, forward to new camera instance : " +
                                suitableCamera
                    )
                    // 在重新给变量赋值前终止任务
                    notifyHandler.removeCallbacksAndMessages(null)
                    // Pending retries and notifications still target the old camera; they must be
                    // cleared before cameraDoNotUseMe is swapped, or a queued retryConnect would
                    // act on the new instance with stale state.
                    reconnectHandler.removeCallbacksAndMessages(null)

                    cameraDoNotUseMe = suitableCamera
                    registerCameraListener()

                    // 不会触发 [queryDeviceInfo]
                    connectInternal()
                }
            } else {
                TGLog.i(TAG, "[$address][$deviceId][downgrade] failed, not support.")
            }
        } ?: run {
            TGLog.i(TAG, "[$address][$deviceId][downgrade] failed, empty device info !")
        }
    }

    /**
     * Try to connect device !
     * - Don't forget call [disconnect] when you don't need keep the connection !
     */
    fun connect() {
        TGLog.i(TAG, "[$address][$deviceId][connect] mode = $mode")

        // The LAN flag is set on the shared CameraHub singleton, so it affects any other facade
        // using the hub too.
        CameraHub.getInstance().setEnableLocalApConnect(mode == ConnectionMode.LAN)
        connectRequested = true
        // Clearing status drops a previous DISCONNECTED_BY_DEVICE, so failures after this explicit
        // connect may retry again.
        status = Status.NONE

        // 随时注册
        registerCameraListener()

        // Device info is queried once and then reused; a new query happens only on the first
        // connect or after a wrong-password state.
        if (null != device) {
            connectInternal()
        } else {
            queryDeviceInfo()
            // connectInternal() is invoked after obtained device info ！！！
        }
    }

    /**
     * @return true means connected to the device !
     */
    fun connected(): Boolean {
        return cameraDoNotUseMe?.isConnected ?: false
    }

    /**
     * Disconnect from current device !
     */
    fun disconnect() {
        TGLog.i(TAG, "[$address][$deviceId][disconnect]")

        connectRequested = false
        reconnectHandler.removeCallbacksAndMessages(null)
        notifyHandler.removeCallbacksAndMessages(null)
        // Cancels an in-flight device query so its callback does not call connectInternal after
        // the caller disconnected.
        deviceConfigure?.cancel()
        unregisterCameraListener()
        cameraDoNotUseMe?.disconnect()
    }

    /**
     * Query device info via [deviceConfigure], created by [mode] on first use.
     * @see connect
     * @see DeviceFacade.deviceConfiguredCallback
     */
    protected fun queryDeviceInfo() {
        TGLog.i(TAG, "[$address][$deviceId][queryDeviceInfo] ...")

        // The configure object is fixed by mode and lanReq on first use; changing either
        // afterwards has no effect on later queries.
        if (null == deviceConfigure) {
            deviceConfigure = if (mode == ConnectionMode.LAN) {
                // A LANReq that reports empty() is treated like none, falling back to automatic
                // LAN search.
                if (null != lanReq && !lanReq!!.empty()) {
                    LANSpecifyDeviceConfigure(this.deviceId, lanReq!!, deviceConfiguredCallback)
                } else {
                    LANAutoSearchDeviceConfigure(this.deviceId, deviceConfiguredCallback)
                }
            } else {
                InternetDeviceConfigure(this.deviceId, deviceConfiguredCallback)
            }
            TGLog.i(
                TAG,
                "[$address][$deviceId][queryDeviceInfo]     |__ create-deviceConfigure = $deviceConfigure"
            )
        } else {
            TGLog.i(
                TAG,
                "[$address][$deviceId][queryDeviceInfo]     |__ exist-deviceConfigure = $deviceConfigure"
            )
        }
        deviceConfigure?.require()
    }

    /**
     * Switch to [ConnectionMode.LAN] mode.
     * @see CameraHub.setEnableLocalApConnect
     * @param enable true switches to [ConnectionMode.LAN]; false changes nothing
     */
    @Deprecated(message = "Specify \"mode\" and \"lanReq\" instead.")
    fun enableLanMode(enable: Boolean) {
        TGLog.i(TAG, "[enableLanMode] $enable")
        if (enable) {
            mode = ConnectionMode.LAN
        }
    }

    /**
     * Register camera listener and bind the camera to [internalInstruct] !
     * @see unregisterCameraListener
     */
    protected fun registerCameraListener() {
        TGLog.i(TAG, "[$address][$deviceId][registerCameraListener] camera = $cameraDoNotUseMe")
        cameraDoNotUseMe?.let {
            it.registerICameraListener(cameraListener)
            internalInstruct.camera = it
        }
    }

    /**
     * Unregister camera listener and unbind the camera from [internalInstruct] !
     * @see registerCameraListener
     */
    protected fun unregisterCameraListener() {
        TGLog.i(TAG, "[$address][$deviceId][unregisterCameraListener] camera = $cameraDoNotUseMe")
        cameraDoNotUseMe?.let {
            it.unregisterICameraListener(cameraListener)
            internalInstruct.camera = null
        }
    }

    /**
     * Register an listener to observe the [ConnectStatus] !
     * - use [unObserveConnectStatus] to unregister listener !!!
     * @see unObserveConnectStatus
     * @see observerHandler
     * @see observers
     */
    fun observeConnectStatus(l: Consumer<ConnectStatus>) {
        synchronized(lock) {
            // The add is posted rather than done directly, so a listener registered just before a
            // notify is posted may not receive that notify; both handlers share the main looper
            // and run in post order.
            observerHandler.post {
                if (!observers.contains(l)) {
                    TGLog.i(TAG, "[$address][$deviceId][observeConnectStatus] $l")
                    observers.add(l)
                }
            }
        }
    }

    /**
     * Unregister the listener !
     * - only support for which register by [observeConnectStatus] !!!
     * @see observeConnectStatus
     * @see observerHandler
     * @see observers
     */
    fun unObserveConnectStatus(l: Consumer<ConnectStatus>) {
        synchronized(lock) {
            // Removal is posted too, so a status already queued on notifyHandler ahead of this
            // post can still reach the listener.
            observerHandler.post {
                if (observers.contains(l)) {
                    TGLog.i(TAG, "[$address][$deviceId][un-ObserveConnectStatus] $l")
                    observers.remove(l)
                }
            }
        }
    }

    override fun toString(): String {
        return "DeviceFacade@${address()}"
    }

    /**
     * Send [CONNECT] to [cameraDoNotUseMe]
     * @see cameraDoNotUseMe
     * @see notifyConnectStatus
     */
    protected fun connectInternal() {
        // When already connected, camera.connect() is skipped and SUCCESS is sent so new callers
        // still get a status.
        if (connected()) {
            TGLog.i(TAG, "[$address][$deviceId][connectInternal] connected, notify")

            // 给默认的状态
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.SUCCESS
                )
            )
        } else {
            TGLog.i(TAG, "[$address][$deviceId][connectInternal] invoke camera.connect() ...")
            // With no camera instance this does nothing and no status is sent.
            cameraDoNotUseMe?.connect()
        }
    }

    /**
     * All connect status by any change must pass here before call observers !!!
     */
    protected fun notifyConnectStatus(connectStatus: ConnectStatus) {
        // status is updated at once under lock, while observers are called later on the main
        // looper, so reading status may run ahead of what observers have seen.
        synchronized(lock) {
            this.status = connectStatus.status
            // Iterates observers on the main looper, the same thread that adds and removes them
            // through observerHandler, so the set is never changed during iteration from another
            // thread.
            notifyHandler.post {
                for (consumer in observers) {
                    try {
                        TGLog.i(
                            TAG,
                            "[$address][$deviceId][notify] ready to observer = $consumer"
                        )
                        consumer.accept(connectStatus)
                        TGLog.i(
                            TAG,
                            "[$address][$deviceId][notify]      done with observer = $consumer"
                        )
                    } catch (e: Throwable) {
                        TGLog.i(
                            TAG,
                            "[$address][$deviceId][notify]      FAILED to observer = $consumer, error = $e"
                        )
                        // The observer's exception is rethrown in a later main-looper message so
                        // the remaining observers in this loop are still called first; the app
                        // still crashes with the original cause attached.
                        Handler(Looper.getMainLooper()).post {
                            // 暴露外部异常
                            throw IllegalStateException("Failed notify connect status: ", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * 确保 [cameraDoNotUseMe] 实体存在
     * @throws IllegalArgumentException throw when fail to init [cameraDoNotUseMe]
     */
    protected fun cameraConfigure() {
        if (null != cameraDoNotUseMe) {
            TGLog.i(TAG, "[$address][$deviceId][cameraConfigure] camera exist. ")

            TGLog.i(
                TAG,
                "[$address][$deviceId][cameraConfigure] requirePasswordResent = $passwordResendRequired"
            )
            // Only resends when the wrong-password path asked for it; an absent password becomes
            // an empty string.
            if (passwordResendRequired) {
                cameraDoNotUseMe?.checkPwd = device?.password ?: ""
                cameraDoNotUseMe?.reSendPwd()
                passwordResendRequired = false
            }
            TGLog.i(
                TAG,
                "[$address][$deviceId][cameraConfigure] re-send password ${cameraDoNotUseMe?.checkPwd}"
            )
        } else {
            cameraDoNotUseMe = CameraHub.getInstance().getCamera(device)
            // Called before the null check, so it only applies when a camera was created; a null
            // camera then throws.
            cameraDoNotUseMe?.setPreConnect(preConnect)
            if (cameraDoNotUseMe == null) {
                throw IllegalArgumentException("Failed to create camera, please check device info !")
            }

            TGLog.i(TAG, "[$address][$deviceId][cameraConfigure] camera = $cameraDoNotUseMe")
            registerCameraListener()
        }
    }

    /**
     * Handle command data from [cameraDoNotUseMe]
     */
    protected fun handleCameraIoCommand(type: Int, data: ByteArray) {
        TGLog.i(TAG, "[$address][$deviceId][handleCameraIoCommand] 0x${type.toString(16)}")
        // 提供给外部使用
        internalInstruct.onReceiveDeviceInstruction(Instruction(type, data))
    }

    /**
     * Handle camera connect status from [cameraDoNotUseMe]
     * @see notifyConnectStatus
     * @see cameraListener
     */
    protected fun handleCameraConnectStatusUpdate(state: Int) {
        // The camera reports plain ints: -100 asks for a downgrade, 5 wrong password, 20 and 15
        // device-side close, 2 connected, 1 connecting; 1025 and 1030 are ignored; anything else
        // counts as a failure.
        if (-100 == state) {
            // CONNECTION_STATE_REQUIRE_DOWNGRADE
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_REQUIRE_DOWNGRADE"
            )
            downgrade()
        } else if (5 == state) {
            // CONNECTION_STATE_WRONG_PASSWORD
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_WRONG_PASSWORD"
            )

            // 请求最新的密码
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] query latest device info ..."
            )
            // The flag makes the next onDeviceConfigured → cameraConfigure push the freshly
            // queried password into the existing camera before connectInternal runs.
            this.passwordResendRequired = true
            queryDeviceInfo()
        } else if (20 == state) {
            // CONNECTION_STATE_DEVICE_REQUEST_DISCONNECT
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_DEVICE_REQUEST_DISCONNECT"
            )
            // A device-side close resets the strategy so the next explicit connect() starts with a
            // full retry budget.
            reconnectStrategy.reset()
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.DISCONNECTED_BY_DEVICE
                )
            )
        } else if (15 == state) {
            // CONNECTION_STATE_SESSION_CLOSED_REMOTE
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_SESSION_CLOSED_REMOTE"
            )
            reconnectStrategy.reset()
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.DISCONNECTED_BY_DEVICE
                )
            )
        } else if (2 == state) {
            // CONNECTION_STATE_CONNECTED
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_CONNECTED (using camera: $cameraDoNotUseMe)"
            )
            // A successful connect resets the strategy, so each later drop gets the full set of
            // retries again.
            reconnectStrategy.reset()
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.SUCCESS
                )
            )
        } else if (1 == state) {
            // CONNECTION_STATE_CONNECTING：正在连接时回调
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] CONNECTION_STATE_CONNECTING"
            )
            notifyConnectStatus(
                ConnectStatus(
                    deviceId,
                    Status.CONNECTING
                )
            )
        } else if (1025 == state || 1030 == state) {
            // 1025 / 1030：这里不作为异常处理
        } else {
            // 连接失败了
            TGLog.i(
                TAG,
                "[$address][$deviceId][handleCameraConnectStatusUpdate] FAILED, state = $state"
            )
            // After disconnect() no failure is reported or retried at all, not even FAILED.
            if (!connectRequested) return
            // A DISCONNECTED_BY_DEVICE status (from state 20 or 15) is sticky until the next
            // connect() resets status to NONE, so later failure states after a device-side close
            // never start a retry.
            if (status == Status.DISCONNECTED_BY_DEVICE) {
                // 避免在主动断开后又强制触发连接了
                TGLog.i(
                    TAG,
                    "[$address][$deviceId][handleCameraConnectStatusUpdate] no more retry because last status is DISCONNECTED_BY_DEVICE"
                )
                return
            }
            if (reconnectStrategy.shouldReconnect()) {
                TGLog.i(
                    TAG,
                    "[$address][$deviceId][handleCameraConnectStatusUpdate] try to reconnect in $RETRY_DELAY_MS ms"
                )
                notifyConnectStatus(
                    ConnectStatus(
                        deviceId,
                        Status.RETRYING,
                        -1,
                        "failed, retrying [$state, [${cameraDoNotUseMe?.sessionID ?: 0}]]"
                    )
                )
                // Only one retry is ever pending: a burst of failure states replaces the queued
                // retry instead of stacking several connect() calls 5000 ms later.
                reconnectHandler.removeCallbacksAndMessages(null)
                reconnectHandler.postDelayed({
                    retryConnect()
                }, RETRY_DELAY_MS)
            } else {
                // no more connect request
                TGLog.i(
                    TAG,
                    "[$address][$deviceId][handleCameraConnectStatusUpdate] no more try, notify failed"
                )

                // 为了避免 retry 和 alert 两者机制冲突
                notifyHandler.removeCallbacksAndMessages(null)
                notifyHandler.postDelayed({
                    // 如果失败，至少notify一个失败状态
                    notifyConnectStatus(
                        ConnectStatus(
                            deviceId,
                            Status.FAILED,
                            state,
                            "connect failed after retry [${cameraDoNotUseMe?.sessionID ?: 0}]"
                        )
                    )
                }, NOTIFY_DELAY_MS)
            }
        }
    }


    /**
     * retry connect to device !
     * @see connect
     */
    private fun retryConnect() {
        TGLog.i(
            TAG,
            "[$address][$deviceId][handleCameraConnectStatusUpdate] invoke connect() ..."
        )
        // A retry goes through the full connect() path, so it re-registers the listener and resets
        // status to NONE.
        connect()
    }

}
