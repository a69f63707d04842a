/*
 * Connects to a BLE device by address through the library client and finds a writable service and
 * characteristic for later writes. connect cancels any earlier attempt, sets connecting and arms
 * one overall timeout, then connectInternal issues the library connect. Each response either
 * discovers the write UUIDs, reports success and stops, or reissues connectInternal at once. The
 * connecting flag and the two main-looper handlers are the shared state; destroy clears them, so
 * late library responses are ignored. Write UUIDs preset by the caller skip discovery.
 */
package com.brirolin.feature.binding.connect.bt

import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.inuker.bluetooth.library.ClientManager
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.connect.response.BleMtuResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.brirolin.core.data.structure.Ret
import com.tg.appcommon.android.TGLog
import java.util.UUID

internal class BluetoothConnect {

    companion object {
        private const val TAG = "_DeviceBindingConnectionByBluetooth__Connect_"
        private const val CONNECT_TIMEOUT_MS = 10000
        private const val SERVICE_DISCOVER_TIMEOUT_MS = 10000
        private const val MTU_SIZE = 256
        private const val NO_DELAY = 0L
        private const val DEFAULT_TIMEOUT = 60_000L
    }

    /**
     * Either UUID may be preset before connect. isConnected requires both to be non-null, so if
     * they stay unset the retry loop runs until the timeout.
     */
    var writeServiceUUID: UUID? = null

    var writeCharactersUUID: UUID? = null

    /**
     * When non-empty, only characteristics whose UUID is in this list are accepted, in any
     * service.
     */
    var matchingWriteCharactersUUIDs: List<UUID>? = null

    var callback: Consumer<Ret>? = null

    /**
     * Overall limit in ms for the whole attempt including every retry; it is read when connect
     * arms the timer.
     */
    var timeout = DEFAULT_TIMEOUT

    /**
     * True only between connect and destroy, and responses that arrive while it is false are
     * dropped so a cancelled attempt cannot report.
     */
    private var connecting: Boolean = false

    private val retryHandler = Handler(Looper.getMainLooper())

    private val timeoutHandler = Handler(Looper.getMainLooper())

    private val client = ClientManager.getClient()

    /**
     * destroy runs first so no retry remains. Code 6 is reported only if the device is not by then
     * connected with both UUIDs known.
     */
    private fun onConnectTimeout(address: String) {
        TGLog.i(TAG, "[connect] timeout after ${timeout} ms")
        destroy()
        if (isConnected(address) == false) {
           callback?.accept(Ret.error(6, "connect timeout after ${timeout} ms"))
        }
    }

    fun connect(bluetoothAddress: String) {
        TGLog.i(TAG, "[connect] ...")
        TGLog.i(TAG, "[connect] |__ Address: $bluetoothAddress")
        TGLog.i(TAG, "[connect] |__ Service: $writeServiceUUID")
        TGLog.i(TAG, "[connect] |__ Characters: $writeCharactersUUID")
        // Cancels timers from a previous attempt so only one timeout and one retry chain exist at
        // a time.
        destroy()
        connecting = true
        timeoutHandler.postDelayed({ this.onConnectTimeout(bluetoothAddress) }, timeout)
        connectInternal(bluetoothAddress)
    }

    fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        connecting = false
        timeoutHandler.removeCallbacksAndMessages(null)
        retryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A link that is up but has no known write service or characteristic still returns false.
     */
    fun isConnected(bluetoothAddress: String): Boolean {
        return client.getConnectStatus(bluetoothAddress) == BluetoothProfile.STATE_CONNECTED
                && writeCharactersUUID != null
                && writeServiceUUID != null
    }

    private fun connectInternal(address: String) {
        TGLog.i(TAG, "[connectInternal] address = $address")
        TGLog.i(TAG, "[connectInternal] connectStatus = ${client.getConnectStatus(address)}  (STATE_CONNECTED = ${BluetoothProfile.STATE_CONNECTED})")

        // These library limits bound each single connect, while the timeout field bounds the
        // repeated attempts.
        val options = BleConnectOptions.Builder()
            .setConnectTimeout(CONNECT_TIMEOUT_MS)
            .setServiceDiscoverTimeout(SERVICE_DISCOVER_TIMEOUT_MS)
            .build()

        client.connect(address, options, object : BleConnectResponse {

            override fun onResponse(code: Int, data: BleGattProfile?) {
                TGLog.i(TAG, "[connectInternal][onResponse] code = $code")
                if (connecting == false) {
                    TGLog.i(TAG, "[connectInternal][onResponse] ignore.")
                    return
                }
                // A non-zero code skips discovery and falls through to the connected check below,
                // which chooses between success and retry.
                if (code == 0) {
                    val services = data!!.services
                    if (services != null) {
                        TGLog.i(TAG, "[connectInternal][onResponse] SUCCESS")
                        // The MTU result is only logged, and discovery continues without waiting
                        // for it.
                        client.requestMtu(address, MTU_SIZE, object : BleMtuResponse {
                            override fun onResponse(code: Int, data: Int?) {
                                TGLog.i(TAG, "[connectInternal][onResponse] requestMtu response = $code")
                            }
                        })
                        // If either UUID was preset, nothing is discovered, so a half-preset pair
                        // keeps isConnected false.
                        if (writeServiceUUID != null || writeCharactersUUID != null) {
                            TGLog.i(TAG, "[connectInternal][onResponse]     Service configured before.")
                        } else {
                            TGLog.i(TAG, "[connectInternal][onResponse]     Search for available WRITE service:")
                            services.forEach { service ->
                                TGLog.i(TAG, "[connectInternal][onResponse]        |__ uuid: ${service.uuid}")
                                var writeFlag = false
                                val characters = service.characters
                                if (characters != null) {
                                    characters.forEach { character ->
                                        TGLog.i(TAG, "[connectInternal][onResponse]            |__ character: ${character.uuid}")
                                        val property = character.property
                                        TGLog.i(TAG, "[connectInternal][onResponse]                |__ property: $property")
                                        // Infix and binds tighter than >, so this tests the
                                        // PROPERTY_WRITE bit. For example, property 0x0A gives
                                        // 0x08 > 0, true, while 0x04 alone gives false.
                                        val writeable = property and PROPERTY_WRITE > 0
                                        val matchUuid = character.uuid
                                        // Without a matching list any writable character of the first service qualifies.
                                        if ((writeServiceUUID == null && matchingWriteCharactersUUIDs.isNullOrEmpty())
                                            || (matchingWriteCharactersUUIDs?.contains(matchUuid) == true)) {
                                            // Without a list, matching stops after the first
                                            // service that has a writable characteristic, because
                                            // writeServiceUUID is then set; within that service
                                            // the last writable one wins. Example: service A with
                                            // read, write X and write Y ends with Y and A, and
                                            // later services are skipped. With a list, a later
                                            // matching service overwrites both.
                                            if (writeable) {
                                                writeCharactersUUID = matchUuid
                                                writeFlag = true
                                                TGLog.i(TAG, "[connectInternal][onResponse]                    |__Write UUID SET DONE.")
                                            }
                                        }
                                        // writeFlag turns true only for the service whose
                                        // character is set.
                                        TGLog.i(TAG, "[connectInternal][onResponse]                    |__ writeFlag: $writeable")
                                    }
                                }
                                if (writeFlag) {
                                    writeServiceUUID = service.uuid
                                    TGLog.i(TAG, "[connectInternal][onResponse]                    |__ ServiceUUID SET DONE.")
                                }
                            }
                        }
                    }
                }
                // Reached for every response code, including failures, so success needs both a
                // live link and discovered or preset UUIDs.
                val connected = isConnected(address)
                TGLog.i(TAG, "[connectInternal][onResponse] writeCharacters = $writeCharactersUUID")
                TGLog.i(TAG, "[connectInternal][onResponse] writeService = $writeServiceUUID")
                TGLog.i(TAG, "[connectInternal][onResponse] connected = $connected")
                if (connected) {
                    TGLog.i(TAG, "[connectInternal][onResponse] notify success")
                    callback?.accept(Ret.success())
                    // destroy after the callback cancels the overall timeout and clears
                    // connecting, so later responses are ignored.
                    destroy()
                } else {
                    TGLog.i(TAG, "[connectInternal][onResponse] failed, retry in $NO_DELAY ms")
                    retryHandler.removeCallbacksAndMessages(null)
                    // NO_DELAY queues the next attempt immediately, and the loop ends only on
                    // success, destroy or the overall timeout.
                    retryHandler.postDelayed({ connectInternal(address) }, NO_DELAY)
                }
            }
        })
        TGLog.i(TAG, "[connectInternal] request ...")
    }

}
