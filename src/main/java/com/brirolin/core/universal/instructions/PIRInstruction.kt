/*
 * Reads and sets a device's PIR sensitivity level through the device facade. Both calls stop with
 * an error when the device is disconnected. Otherwise they send a numbered command and let a
 * companion parser report the reply to the consumer. In update the enum maps to levels 0 to 3, and
 * the reply parser applies the same mapping in reverse.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class PIRInstruction(
    private val deviceFacade: DeviceFacade
) {

    enum class Sensitive {
        OFF, LOW, MIDDLE, HIGH
    }

    companion object {

        private fun onCurrentResponse(consumer: Consumer<Resp<Sensitive>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray? ?: return consumer.accept(Resp.error(-1, "data null"))
                if (data.size < 8) return consumer.accept(Resp.error(-1, "device response with illegal size"))
                // The level is the little-endian int at offsets 4-7, which is why at least eight
                // bytes are required.
                val level = Packet.byteArrayToInt_Little(data, 4)
                // Any level outside 1-3, such as 0, 4 or a negative number, is reported as OFF
                // rather than as an error.
                val sensitive = when (level) {
                    1 -> Sensitive.LOW
                    2 -> Sensitive.MIDDLE
                    3 -> Sensitive.HIGH
                    else -> Sensitive.OFF
                }
                consumer.accept(Resp.success(sensitive))
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                // Only a non-null reply body is required; its length and contents are not checked.
                resp.data as ByteArray? ?: return consumer.accept(Ret.error(-1, "data null"))
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun current(consumer: Consumer<Resp<Sensitive>>) {
        if (!deviceFacade.connected()) return consumer.accept(Resp.error(-1, "device not connected"))
        deviceFacade.instruct.create(1096)
            .data(ByteArray(1))
            .send { onCurrentResponse(consumer, it) }
    }

    fun update(sensitive: Sensitive, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) return consumer.accept(Ret.error(-1, "device not connected"))
        // These levels must stay in step with the reverse mapping in onCurrentResponse, or a value
        // written would read back as a different setting.
        val level = when (sensitive) {
            Sensitive.OFF -> 0
            Sensitive.LOW -> 1
            Sensitive.MIDDLE -> 2
            Sensitive.HIGH -> 3
        }
        deviceFacade.instruct.create(1094)
            .data(AVIOCTRLDEFs.Tcis_PirSens.parseContent(level))
            .send { onUpdateResponse(consumer, it) }
    }
}
