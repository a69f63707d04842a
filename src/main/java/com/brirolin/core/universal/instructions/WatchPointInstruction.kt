/*
 * Reads and sets the watch point: a preset point number and an idle time. current sends command
 * 1112 with eight zero bytes and takes the two ints at offsets 4 and 8 of the reply; update sends
 * command 1110 with a 12-byte body in the same layout, with 0 at offset 0. Both check the
 * connection first and answer error -1 without sending when offline. Replies are turned into
 * consumer results by the companion's handlers.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class WatchPointInstruction(private val deviceFacade: DeviceFacade) {

    data class WatchPoint(val presetPointNum: Int, val idleTime: Int)

    /**
     * @param consumer Consumer
     */
    fun current(consumer: Consumer<Resp<WatchPoint>>) {
        if (deviceFacade.connected()) {
            // The read request is eight zero bytes.
            val dataValue = ByteArray(0x08)
            deviceFacade.instruct
                .create(1112)
                .data(dataValue)
                .send { resp ->
                    consumer.onCurrentResponse(resp)
                }

        } else {

            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     *
     * @param watchPoint WatchPoint
     * @param consumer Consumer
     */
    fun update(watchPoint: WatchPoint, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The body is three ints of 4 bytes each: offset 0 is 0, offset 4 the preset point and
            // offset 8 the idle time. For preset 2 and idle 30, bytes 0-3 come from 0, bytes 4-7
            // from 2 and bytes 8-11 from 30.
            val data = ByteArray(0x0C)
            val opt = Packet.intToByteArray_Little(0x00)
            val pres = Packet.intToByteArray_Little(watchPoint.presetPointNum)
            val idle = Packet.intToByteArray_Little(watchPoint.idleTime)

            // Each copy moves exactly 4 bytes into its slot, so the body is fully filled.
            System.arraycopy(opt, 0, data, 0x00, 0x04)
            System.arraycopy(pres, 0, data, 0x04, 0x04)
            System.arraycopy(idle, 0, data, 0x08, 0x04)

            deviceFacade.instruct
                .create(1110)
                .data(data)
                .send { resp ->
                    consumer.onUpdateResponse(resp)
                }

        } else {

            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }


    companion object {
        /**
         * 对读取守望点 Response 的处理
         */
        private fun Consumer<Resp<WatchPoint>>.onCurrentResponse(response: Resp<*>) {
            if (response.success) {
                val data = response.data as ByteArray?
                if (data != null) {
                    // The int at offset 0 is not read; reading offset 8 needs 12 bytes, and a
                    // shorter reply is reported with its readable bytes in the message.
                    if (data.size >= 12) {
                        val presetPointNum: Int = Packet.byteArrayToInt_Little(data, 4)
                        val idleTime: Int = Packet.byteArrayToInt_Little(data, 8)
                        accept(Resp.success(WatchPoint(presetPointNum, idleTime)))
                    } else {
                        accept(
                            Resp.error(
                                -1,
                                "device response with illegal size: "+data.readable()
                            )
                        )
                    }
                } else {
                    accept(Resp.error(-1, "data null"))
                }
            } else {
                // A missing code becomes -1 and a missing message an empty string.
                val code: Int = response.code ?: -1
                val msg: String = response.message ?: ""
                accept(Resp.error(code, msg))
            }
        }

        /**
         * 对设置守望点 Response 的处理
         */
        private fun Consumer<Ret>.onUpdateResponse(response: Resp<*>) {
            // The reply body is not read; any successful reply counts as the watch point being
            // saved.
            if (response.success) {
                accept(Ret.success())
            } else {
                val code: Int = response.code ?: -1
                val msg: String = response.message ?: ""
                accept(Ret.error(code, msg))
            }
        }
    }
}
