/*
 * Wraps three Wi-Fi operations on a connected device: reading the current network, listing nearby
 * networks, and sending new credentials. Each public method checks the facade's connection first.
 * If the device is not connected, the consumer gets an error with code -1 at once. Otherwise the
 * method builds an instruction with a numeric command id, may attach a payload, and sends it. The
 * callback passes the raw Resp to a stateless companion handler, which parses the bytes into a
 * typed Resp or Ret for the consumer.
 */
package com.brirolin.core.universal.instructions

import androidx.annotation.Keep
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.CustomInputStream
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

class WiFiInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * Holds the SSID decoded from the reply and its signal byte widened to Int.
     */
    data class CurrentWiFi(
        var ssid: String? = "",
        var signal: Int? = 0
    )

    @Keep
    data class NearbyWiFi(
        var ssid: String? = "",
        var mode: Byte? = -1,
        var encrypt: Byte? = -1,
        var signal: Byte? = -1, //signal level
        var status: Byte? = -1
    )

    /**
     * The result arrives asynchronously through handleCurrentResponse, not on this call's stack.
     */
    fun current(consumer: Consumer<Resp<CurrentWiFi>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(836)
                .send { given ->
                    handleCurrentResponse(consumer, given)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(logTag, "[current] device not connected")
        }
    }

    fun nearby(consumer: Consumer<Resp<List<NearbyWiFi>>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(832)
                .data(ByteArray(4))
                .send { given ->
                    handleNearbyResponse(consumer, given)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(logTag, "[current] device not connected")
        }
    }

    /**
     * Both values are trimmed before packing, so surrounding spaces are never sent. The consumer
     * receives a Ret because the handler reads only the success flag.
     */
    fun update(ssid: String, password: String, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(32774)
                .data(AVIOCTRLDEFs.EcpQrcodeContent.parseContent(ssid.trim(), password.trim(), 1, "change"))
                .ignoreResponse()
                .send { given ->
                    handleUpdateResponse(consumer, given)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(logTag, "[current] device not connected")
        }
    }

    companion object {

        private const val logTag = "WiFiInstruction_"

        /**
         * Decodes the SSID only when the reply has at least 32 bytes. The signal comes from the
         * second-to-last byte. A success with null data becomes error -1.
         */
        private fun handleCurrentResponse(consumer: Consumer<Resp<CurrentWiFi>>, resp: Resp<*>) {
            if (resp.success) {
                var id = ""
                val length = 32
                val bytes = resp.data as ByteArray?
                if (bytes != null) {
                    if (bytes.size >= length) {
                        var realLength = 0
                        // Counts bytes up to the first zero byte. If there is no zero byte, the
                        // whole array becomes the SSID.
                        for (i in bytes.indices) {
                            if (bytes[i] == 0.toByte()) break
                            realLength++
                        }
                        val realBytes = ByteArray(realLength)
                        System.arraycopy(bytes, 0, realBytes, 0, realBytes.size)
                        // Decoded with the platform default charset.
                        id = String(realBytes)
                    }

                    // The signal is read only when the reply has at least 34 bytes. For a 36-byte
                    // reply it comes from index 34. A 33-byte reply still gets an SSID but its
                    // signal is 0.
                    val signalIndex = length + 2
                    val signal = if (bytes.size >= signalIndex) {
                        // Byte is signed, so the stored signal lies in -128..127.
                        bytes[bytes.size - 2]
                    } else {
                        0
                    }
                    val w = CurrentWiFi(ssid = id, signal = signal.toInt())
                    TGLog.i(logTag, "[current] $w")
                    consumer.accept(Resp.success(w))
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // Failures pass on the device code and message, defaulting to -1 and an empty
                // string.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * The layout is a 4-byte count followed by 36-byte entries. The count is capped by how
         * many whole entries fit. For example, a 76-byte payload gives maxCount (76-4)/36 = 2, so
         * a declared count of 5 reads only 2. A payload of 1 to 3 bytes, or a zero or negative
         * count, yields an empty list reported as success.
         */
        private fun handleNearbyResponse(consumer: Consumer<Resp<List<NearbyWiFi>>>, resp: Resp<*>) {
            if (resp.success) {
                if ((resp.data as ByteArray?)?.size ?: 0 > 0) {
                    val list = ArrayList<NearbyWiFi>()
                    val payload = resp.data as ByteArray
                    val inputStream = CustomInputStream.InputStream(payload)
                    val entrySize = 32 + 4
                    val maxCount = if (payload.size >= 4) (payload.size - 4) / entrySize else 0
                    val count = if (payload.size >= 4) {
                        // Reverses the byte order of the int that inputStream.int returns before
                        // using it as the count.
                        minOf(java.lang.Integer.reverseBytes(inputStream.int), maxCount)
                    } else {
                        0
                    }
                    if (count > 0) {
                        for (i in 0 until count) {
                            list.add(
                                NearbyWiFi().apply {
                                    // getString(32) consumes the full 32-byte field, so the four
                                    // byte reads that follow line up with the record.
                                    ssid = inputStream.getString(32)
                                    mode = inputStream.byte
                                    encrypt = inputStream.byte
                                    signal = inputStream.byte
                                    status = inputStream.byte
                                }
                            )
                        }
                    }

                    // The list may be empty here. Only null or zero-length data is reported as an
                    // error.
                    consumer.accept(Resp.success(list))
                } else {
                    consumer.accept(Resp.error(-1, "device response with empty data"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * Maps only the success flag. Any payload is ignored.
         */
        private fun handleUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
