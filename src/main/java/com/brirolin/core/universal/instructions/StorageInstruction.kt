/*
 * Formats the device's storage card and reads its state. format sends command 896 with a longer
 * reply timeout and checks a result byte in onFormatResponse; state sends command 816 and decodes
 * total and free space from the reply in onSdCardStateResponse. Both check the connection first
 * and answer error -1 without sending when offline, logging each step under one tag.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class StorageInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * 格式化存储器
     *
     * @param timeout Timeout 长一些
     * @param consumer Consume, Response
     */
    fun format(timeout: Long = 60_000,consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            val bytes = AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0)
            deviceFacade.instruct
                .create(896)
                .data(bytes)
                .timeout(timeout)
                .send { response ->
                    consumer.onFormatResponse(response)
                }

            // This logs only that the request was queued; the result arrives later through the
            // callback.
            TGLog.i(TAG, "[format] sent")
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))

            TGLog.i(TAG, "[format] device not connected")
        }
    }

    /**
     * 存储器当前状态
     *
     * @param consumer Consume, Response
     */
    fun state(consumer: Consumer<Resp<SdCardState>>) {
        if (deviceFacade.connected()) {
            val bytes = AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent()
            deviceFacade.instruct
                .create(816)
                .data(bytes)
                .send { response ->
                    consumer.onSdCardStateResponse(response)
                }
            TGLog.i(TAG, "[reboot] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[reboot] device not connected")
        }
    }

    /**
     * free and total stay at -1000 unless the state is NORMAL, the only case that fills them from
     * the reply.
     */
    data class SdCardState(
        val state: State,
        val free: Int = -1000,
        val total: Int = -1000
    )

    /**
     * Each state except NORMAL comes from a special total value in the state reply, handled in
     * onSdCardStateResponse.
     */
    enum class State {
        NOT_EXIST,
        ABNORMAL,
        READ_ONLY,
        FORMATING,
        NORMAL
    }



    companion object {

        private const val TAG = "StorageInstruction_"

        /**
         * 对格式化存储器而做的处理
         */
        private fun Consumer<Ret>.onFormatResponse(response: Resp<*>) {
            TGLog.i(TAG, "[format] resp = $response")
            if (response.success) {
                val data = response.data
                if (data != null) {
                    val dataValue = data as ByteArray?
                    // the format result is the byte at offset 4
                    if ((dataValue?.size ?: 0) > 4) {

                        val result = dataValue?.get(0x04) ?: 0x01

                        TGLog.i(TAG, "[format] result = $result")

                        // For a 5-byte reply whose byte 4 is 0 the format succeeded; any other
                        // value, such as 3, gives error -2.
                        if (result.toInt() == 0x00) {

                            accept(Ret.success())
                            return
                        }

                        accept(Ret.error(-2, "device format error"))
                        return
                    }
                }
            }
            // Reached for failed replies and also for successful ones whose body is missing or too
            // short, so the code may be null and fall back to -1.
            val code = response.code ?: -1
            accept(Ret.error(code, (response.message ?: "unknown error")))
        }




        /**
         * sdcard 的状态 切换
         */
        private fun Consumer<Resp<SdCardState>>.onSdCardStateResponse(response: Resp<*>) {
            TGLog.i(TAG, "[reboot] resp = $response")
            // Offsets 0x28 and 0x2C need at least 48 bytes, so a shorter reply is an error.
            if (response.success && (response.data as ByteArray?)?.let { it.size >= 0x30 } == true) {
                val dataValue: ByteArray = response.data as ByteArray
                val total = Packet.byteArrayToInt_Little(dataValue, 0x28)
                val free = Packet.byteArrayToInt_Little(dataValue, 0x2C)
                // Total values 0, -1, -2 and -3 mark card states and carry no sizes; any other
                // value, including other negatives such as -5, is taken as NORMAL. For total 30000
                // and free 12000 the result is NORMAL with those two numbers.
                when (total) {
                    0 -> accept(Resp.success(SdCardState(State.NOT_EXIST)))
                    -1 -> accept(Resp.success(SdCardState(State.ABNORMAL)))
                    -2 -> accept(Resp.success(SdCardState(State.READ_ONLY)))
                    -3 -> accept(Resp.success(SdCardState(State.FORMATING)))
                    else -> {
                        accept(Resp.success(SdCardState(State.NORMAL, free = free, total = total)))
                    }
                }
                return
            }
            val code = response.code ?: -1
            accept(Resp.error(code, (response.message ?: "unknown error")))
        }
    }

}
