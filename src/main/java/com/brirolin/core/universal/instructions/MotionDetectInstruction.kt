/*
 * Reads and writes a device's motion-detection settings over the device facade's command channel.
 * Each public call first checks the connection and, if it is down, reports the failure straight to
 * the consumer. Otherwise it builds a command from a numeric code and a byte payload, sends it,
 * and hands the raw reply to a companion-object parser. The parsers turn a successful reply into a
 * typed result or an error. A transport failure is passed through with its code, or -1 when there
 * is none.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class MotionDetectInstruction(
    private val deviceFacade: DeviceFacade
) {

    /**
     * These defaults apply only when a caller builds the value itself; a parsed reply always sets
     * both fields.
     */
    data class MotionDetect(
        val enabled: Boolean = false,
        val sensitivity: Int = 0
    )

    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<MotionDetect>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray? ?: return consumer.accept(Resp.error(-1, "data null"))
                // Twelve bytes are needed because sensitivity is read as four bytes starting at
                // offset 8.
                if (data.size < 12) return consumer.accept(Resp.error(-1, "device response with illegal size: " + data.readable()))
                // Only a value of exactly 1 counts as enabled; for example, bytes 02 00 at offsets
                // 4-5 give false.
                val enabled = Packet.byteArrayToShort_Little(data, 4).toInt() == 1
                val sensitivity = Packet.byteArrayToInt_Little(data, 8)
                consumer.accept(Resp.success(MotionDetect(enabled, sensitivity)))
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray? ?: return consumer.accept(Ret.error(-1, "data null"))
                if (data.size < 4) return consumer.accept(Ret.error(-1, "device response with illegal size"))
                // A zero status word at offset 0 means the device accepted the setting; any other
                // value is reported as a failure with code -1.
                val status = Packet.byteArrayToInt_Little(data, 0)
                if (status == 0) consumer.accept(Ret.success()) else consumer.accept(Ret.error(-1, "device setting failed."))
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun current(consumer: Consumer<Resp<MotionDetect>>) {
        if (!deviceFacade.connected()) return consumer.accept(Resp.error(-1, "device not connected"))
        // The eight-byte request payload is all zeros.
        deviceFacade.instruct.create(806)
            .data(ByteArray(8))
            .send { onCurrentResponse(consumer, it) }
    }

    fun update(detect: MotionDetect, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) return consumer.accept(Ret.error(-1, "device not connected"))

        // Little-endian layout: channel (int), enabled (short), type (short), sensitivity (int)
        val payload = ByteArray(14).let { buff ->
            val channel: Int = 0
            val enabled: Short = if (detect.enabled) 1 else 0
            val sensitivity = detect.sensitivity
            val type: Short = 1
            val front = Packet.intToByteArray_Little(channel)
            val enable = Packet.shortToByteArray_Little(enabled)
            val types = Packet.shortToByteArray_Little(type)
            val sensitive = Packet.intToByteArray_Little(sensitivity)
            // The buffer is 14 bytes but only offsets 0 to 11 are written, so the last two bytes
            // stay zero; channel is always 0 and type always 1.
            System.arraycopy(front, 0, buff, 0, 4)
            System.arraycopy(enable, 0, buff, 4, 2)
            System.arraycopy(types, 0, buff, 6, 2)
            System.arraycopy(sensitive, 0, buff, 8, 4)
            buff
        }

        deviceFacade.instruct.create(804)
            .data(payload)
            .send { onUpdateResponse(consumer, it) }
    }
}
