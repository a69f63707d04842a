/*
 * Reads and writes the SD-card recording setting. current sends GET_RECORD with a zeroed payload,
 * and onCurrentResponse parses the reply into a RecordingConfigure. update sends SET_RECORD with
 * the chosen values, and onUpdateResponse only checks success. Both requests share the 12-byte
 * layout built by payload. When the device isn't connected, the consumer gets an error right away
 * and nothing is sent.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * Reads and writes the device's SD-card recording mode and quality with SET_RECORD (784) and
 * GET_RECORD (786). Both carry channel (int), record type (int) and 4 more bytes, the first of
 * which is the quality (0 SD, 1 HD).
 */
class RecordingInstruction(private val deviceFacade: DeviceFacade) {

    /** The device's record types. */
    enum class Mode(val value: Int) {
        OFF(0), FULL_TIME(1), ALARM(2), AUTO(3)
    }

    enum class Quality(val value: Int) {
        SD(0), HD(1)
    }

    data class RecordingConfigure(val mode: Mode, val quality: Quality)

    fun current(consumer: Consumer<Resp<RecordingConfigure>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(786)
                .data(payload(0, 0))
                .send { resp -> onCurrentResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(mode: Mode, quality: Quality, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[update] mode = $mode, quality = $quality")
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(784)
                .data(payload(mode.value, quality.value))
                .send { resp -> onUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private const val TAG = "RecordingInstruction_"

        /**
         * Channel bytes 0 to 3 stay zero, the record type is a little-endian int at 4, the quality
         * is a single byte at 8, and bytes 9 to 11 stay zero. For example, update with AUTO and HD
         * gives 03 00 00 00 at offset 4 and 01 at offset 8.
         */
        private fun payload(mode: Int, quality: Int): ByteArray {
            val bytes = ByteArray(12)
            System.arraycopy(Packet.intToByteArray_Little(mode), 0, bytes, 4, 4)
            bytes[8] = quality.toByte()
            return bytes
        }

        private fun onCurrentResponse(consumer: Consumer<Resp<RecordingConfigure>>, resp: Resp<*>) {
            if (!resp.success) {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
                return
            }
            val data = resp.data as ByteArray?
            // channel at 0, record type at 4, quality at 8
            if (data == null || data.size < 9) {
                consumer.accept(Resp.error(-1, "device response with illegal size"))
                return
            }
            val type = Packet.byteArrayToInt_Little(data, 4)
            // An unknown record type such as 7 reads as OFF instead of failing.
            val mode = Mode.values().firstOrNull { it.value == type } ?: Mode.OFF
            // Only the byte value 1 reads as HD; any other value reads as SD.
            val quality = if (data[8].toInt() == Quality.HD.value) Quality.HD else Quality.SD
            consumer.accept(Resp.success(RecordingConfigure(mode, quality)))
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
