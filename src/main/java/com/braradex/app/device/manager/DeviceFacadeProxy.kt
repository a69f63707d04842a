/*
 * Presents one device's DeviceFacade through a smaller surface: connect, disconnect and the
 * connected check pass straight through, and so does each create method.
 * observeConnectStatusOnLifeBuilder is the one method with logic of its own. It collects handlers
 * in a ConnectStatusBuilder, registers a single Consumer with the facade, and removes that
 * Consumer when the given LifecycleOwner is destroyed. Callers therefore set up observation before
 * connecting, and the owner's lifecycle decides how long the handlers stay attached.
 */
package com.braradex.app.device.manager

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status

/**
 * A [DeviceFacade] for one device as the settings use cases take it: its connection, and a new
 * instruction over it from each create call.
 */
class DeviceFacadeProxy(val deviceId: String, private val deviceFacade: DeviceFacade = DeviceFacade(deviceId)) {

    fun connect() = deviceFacade.connect()

    fun disconnect() = deviceFacade.disconnect()

    fun isConnected() = deviceFacade.connected()

    /**
     * Calls the builder's handlers with the connection's statuses while [owner] lives (from its
     * creation to its destruction); returns this proxy, so a connect can follow.
     */
    fun observeConnectStatusOnLifeBuilder(
        owner: LifecycleOwner,
        block: ConnectStatusBuilder.() -> Unit
    ): DeviceFacadeProxy {
        // The builder block runs before the destroyed check, so its handlers are set even when
        // nothing gets registered.
        val builder = ConnectStatusBuilder().apply(block)
        val observer = Consumer<ConnectStatus> { builder.dispatch(it) }
        // An owner that is already destroyed would never send ON_DESTROY, so the Consumer would
        // stay registered with the facade for good; in that case no handler is ever called.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return this
        deviceFacade.observeConnectStatus(observer)
        // Only ON_DESTROY is acted on; other events the lifecycle delivers on registration or
        // later are ignored.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing this observer keeps the lifecycle from holding the proxy and
                    // builder after destruction.
                    source.lifecycle.removeObserver(this)
                    // Passes the very Consumer instance registered above, which is why it is held
                    // in a local val rather than built anew here.
                    deviceFacade.unObserveConnectStatus(observer)
                }
            }
        })
        return this
    }

    /**
     * Holds at most one handler per status; calling a setter again replaces the earlier handler,
     * and a status with no handler set is dropped.
     */
    class ConnectStatusBuilder {
        private var onConnecting: (() -> Unit)? = null
        private var onConnected: (() -> Unit)? = null
        private var onFailed: ((code: Int, message: String) -> Unit)? = null
        private var onDisconnected: (() -> Unit)? = null

        fun connecting(action: () -> Unit) {
            onConnecting = action
        }

        fun connected(action: () -> Unit) {
            onConnected = action
        }

        /** No more attempts: with the failure's code and message. */
        fun failed(action: (code: Int, message: String) -> Unit) {
            onFailed = action
        }

        /** The device closed the session or went offline. */
        fun disconnected(action: () -> Unit) {
            onDisconnected = action
        }

        /**
         * Maps a ConnectStatus to its handler. Only FAILED passes data, the status's code and
         * message. NONE and RETRYING call nothing, so a retry shows as neither connecting nor
         * failed.
         */
        internal fun dispatch(status: ConnectStatus) {
            when (status.status) {
                Status.CONNECTING -> onConnecting?.invoke()
                Status.SUCCESS -> onConnected?.invoke()
                Status.FAILED -> onFailed?.invoke(status.code, status.message)
                Status.DISCONNECTED_BY_DEVICE -> onDisconnected?.invoke()
                Status.NONE, Status.RETRYING -> {}
            }
        }
    }

    /**
     * Each create method forwards to the facade on every call; the proxy keeps no reference to
     * what it returns.
     */
    fun createAlarmInstruction() = deviceFacade.createAlarmInstruction()
    fun createBasicInstruction() = deviceFacade.createBasicInstruction()
    fun createBatteryLevelInstruction() = deviceFacade.createBatteryLevelInstruction()
    fun createLedInstruction() = deviceFacade.createLedInstruction()
    fun createNightVisionInstruction() = deviceFacade.createNightVisionInstruction()
    fun createPIRInstruction() = deviceFacade.createPIRInstruction()
    fun createPictureInstruction() = deviceFacade.createPictureInstruction()
    fun createPowerFrequencyInstruction() = deviceFacade.createPowerFrequencyInstruction()
    fun createRecordingInstruction() = deviceFacade.createRecordingInstruction()
    fun createSignalLevelInstruction() = deviceFacade.createSignalLevelInstruction()
    fun createSleepInstruction() = deviceFacade.createSleepInstruction()
    fun createSpeakerInstruction() = deviceFacade.createSpeakerInstruction()
    fun createStorageInstruction() = deviceFacade.createStorageInstruction()
    fun createStoragePlayback() = deviceFacade.createStoragePlayback()
}
