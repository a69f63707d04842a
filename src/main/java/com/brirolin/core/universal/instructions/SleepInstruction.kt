/*
 * Reads and changes the device's awake time in seconds. currentAwakeTime sends command 1068 and
 * parses the reply's first int through onAwakeTimeResponse; updateAwakeTime sends command 1066
 * with the new value and reports only success or failure through onRetResponse. Both check the
 * connection first and answer with error -1, without sending, when the device is offline;
 * otherwise the consumer is called from the send callback.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class SleepInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * 读取 当前的 苏醒时长
     *
     * @param consumer Consume, Response
     */
    fun currentAwakeTime(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            val bytes = AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0)
            deviceFacade.instruct
                .create(1068)
                .data(bytes)
                .send { response ->
                    consumer.onAwakeTimeResponse(response)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * 修改 苏醒时长
     *
     * @param awakeTimeSecond 单位: 秒
     * @param consumer Consume
     */
    fun updateAwakeTime(awakeTimeSecond: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The seconds value goes into the payload as given; no range check is made here.
            val bytes = AVIOCTRLDEFs.SMsgAVIoctrlGetMaxAwakeTimeReq.parseContent(awakeTimeSecond)
            deviceFacade.instruct
                .create(1066)
                .data(bytes)
                .send { response ->
                    consumer.onRetResponse(response)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        /**
         * Parses the awake time from the device response.
         *
         * @param response Device response
         */
        private fun Consumer<Resp<Int>>.onAwakeTimeResponse(response: Resp<*>) {
            if (response.success) {
                val data = response.data as ByteArray?
                if (data != null) {
                    // Only the first 4 bytes are read, so a longer reply is accepted and its extra
                    // bytes ignored.
                    if (data.size >= 4) {
                        val value: Int = Packet.byteArrayToInt_Little(data, 0x00)
                        accept(Resp.success(value))
                    } else {
                        accept(Resp.error(-1, "device response with illegal size"))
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
         * 对设置结果 Response 的处理
         */
        private fun Consumer<Ret>.onRetResponse(response: Resp<*>) {
            // The reply body is not inspected, so any successful reply counts as the new awake
            // time being applied.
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
