/*
 * Reads and writes a device's AI detection settings, which are held as a mask and a flags pair,
 * over the device instruction channel. current sends command 814 with a single zero byte, and
 * handleStatusResponse decodes the reply. update encodes the pair with Tcis_AiStatus.parseContent,
 * sends command 812, and handleUpdateResponse reduces the reply to a plain Ret. Both methods check
 * the connection first, and when the device is offline they answer the consumer with error code -1
 * without sending anything.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class AiDetectInstruction(private val deviceFacade: DeviceFacade) {
    /**
     * Both values stay raw 32-bit integers: they are returned as decoded from the reply and handed
     * to parseContent unchanged.
     */
    data class AiDetectStatus(val mask: Int, val flags: Int)

    fun current(consumer: Consumer<Resp<AiDetectStatus>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(814)
                    .data(ByteArray(1))
                    .send {
                        handleStatusResponse(consumer, it)
                    }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(aiDetectStatus: AiDetectStatus, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(812)
                    .data(AVIOCTRLDEFs.Tcis_AiStatus.parseContent(aiDetectStatus.mask, aiDetectStatus.flags))
                    .send {
                        handleUpdateResponse(consumer, it)
                    }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun handleStatusResponse(consumer: Consumer<Resp<AiDetectStatus>>, resp: Resp<*>) {
            if (resp.success) {
                val bytes = resp.data as ByteArray?
                if (bytes != null) {
                    // A reply shorter than eight bytes cannot hold both integers, so it is
                    // reported as an error rather than read partially; any bytes beyond eight are
                    // ignored.
                    if (bytes.size >= 8) {
                        // Response layout: int mask, int flag (little endian)
                        val mask = Packet.byteArrayToInt_Little(bytes, 0)
                        val flag = Packet.byteArrayToInt_Little(bytes, 4)

                        consumer.accept(Resp.success(AiDetectStatus(mask, flag)))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // Failed responses pass the transport's code and message through, using -1 and an
                // empty string when those are null.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun handleUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                // Success needs only non-null reply data; the bytes themselves are never
                // inspected.
                val bytes = resp.data as ByteArray?
                if (bytes != null) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
