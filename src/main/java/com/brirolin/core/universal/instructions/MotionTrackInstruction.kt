/*
 * Queries and sets a device's motion-tracking switch through the device facade. Both public calls
 * refuse to send when the device is disconnected. Otherwise they send a numbered command and route
 * the reply to a companion parser that reports through the consumer. The read result has three
 * states, so unexpected reply bytes do not make the call fail.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs

class MotionTrackInstruction(
    private val deviceFacade: DeviceFacade
) {

    enum class Status {
        ON, OFF, UNKNOWN
    }

    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<Status>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray? ?: return consumer.accept(Resp.error(-1, "data null"))
                if (data.size < 9) return consumer.accept(Resp.error(-1, "device response with illegal size"))
                // The switch is the single byte at offset 8; for example, a value of 2 yields
                // UNKNOWN as a success rather than an error.
                when (data[8].toInt()) {
                    0 -> consumer.accept(Resp.success(Status.OFF))
                    1 -> consumer.accept(Resp.success(Status.ON))
                    else -> consumer.accept(Resp.success(Status.UNKNOWN))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray? ?: return consumer.accept(Ret.error(-1, "data null"))
                // Only the reply length is checked and its contents are not read, so any reply of
                // four or more bytes counts as success.
                if (data.size < 4) return consumer.accept(Ret.error(-1, "device response with illegal size"))
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun current(consumer: Consumer<Resp<Status>>) {
        if (!deviceFacade.connected()) return consumer.accept(Resp.error(-1, "device not connected"))
        deviceFacade.instruct.create(32800)
            .data(ByteArray(1))
            .send { onCurrentResponse(consumer, it) }
    }

    fun update(status: Status, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) return consumer.accept(Ret.error(-1, "device not connected"))

        deviceFacade.instruct.create(32802)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlSetMotionTrackerReq.parseContent(if (status == Status.ON) 1 else 0))
            .send { onUpdateResponse(consumer, it) }
    }
}
