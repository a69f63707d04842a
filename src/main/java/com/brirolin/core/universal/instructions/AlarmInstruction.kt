/*
 * Reads and sets the alarm buzzer through the facade's instruction channel and reports each
 * outcome to a consumer. A disconnected device gets an error at once, and nothing is sent.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

/**
 * The device's alarm buzzer (sounds on an alarm event): set with 1150, read with 1152; both carry
 * channel (int) and the switch (int 1/0).
 */
class AlarmInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * The reply holds the channel and then the switch as a little-endian int at offset 4, so a
     * reply shorter than 8 bytes is refused. Only the value 1 reads as on; any other value reads
     * as off.
     */
    fun currentBuzzerStatus(consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1152)
                .data(Packet.intToByteArray_Little(0))
                .send { resp ->
                    val data = resp.data as ByteArray?
                    when {
                        // A failure with no code or message is passed on as -1 with empty text.
                        !resp.success -> consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
                        data == null || data.size < 8 -> consumer.accept(Resp.error(-1, "device response with illegal size"))
                        else -> consumer.accept(Resp.success(Packet.byteArrayToInt_Little(data, 4) == 1))
                    }
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun updateBuzzerStatus(on: Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // A new array is zero-filled, so bytes 0 to 3 carry channel 0. The switch goes into
            // bytes 4 to 7, so on writes 1 0 0 0 there.
            val data = ByteArray(8)
            System.arraycopy(Packet.intToByteArray_Little(if (on) 1 else 0), 0, data, 4, 4)
            deviceFacade.instruct
                .create(1150)
                .data(data)
                .send { resp ->
                    if (resp.success) consumer.accept(Ret.success())
                    else consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
