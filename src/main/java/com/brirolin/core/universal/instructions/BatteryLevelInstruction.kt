/*
 * Asks a connected camera for its battery state and turns the reply into a Battery. current sends
 * request 1154 with a zero int as payload, and the companion's onCurrentResponse parses the reply
 * on the send callback. When the device isn't connected, the consumer gets an error at once and
 * nothing is sent.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

/**
 * Reads the battery of a battery camera with 1154: the reply holds the level in percent (int)
 * and whether it is charging (int 1/0).
 */
class BatteryLevelInstruction(private val deviceFacade: DeviceFacade) {

    data class Battery(val level: Int, val charging: Boolean)

    fun current(consumer: Consumer<Resp<Battery>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1154)
                .data(Packet.intToByteArray_Little(0))
                .send { resp -> onCurrentResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<Battery>>, resp: Resp<*>) {
            if (!resp.success) {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
                return
            }
            // A missing payload and one shorter than 8 bytes end in the same illegal-size error.
            // The two ints read below need offsets 0 to 7.
            val data = resp.data as ByteArray?
            if (data == null || data.size < 8) {
                consumer.accept(Resp.error(-1, "device response with illegal size"))
                return
            }
            // The level is clamped, so a reported 120 becomes 100 and -5 becomes 0. Charging is
            // true only when the int at offset 4 is exactly 1; any other value reads as not
            // charging.
            val level = Packet.byteArrayToInt_Little(data, 0).coerceIn(0, 100)
            consumer.accept(Resp.success(Battery(level, Packet.byteArrayToInt_Little(data, 4) == 1)))
        }
    }
}
