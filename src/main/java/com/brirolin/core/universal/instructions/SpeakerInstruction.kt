/*
 * Reads and sets the speaker volume. currentVolume sends command 1080 and hands the reply to
 * onVolumeResponse, which yields the volume or -1 when the speaker is off; updateVolume sends
 * command 1078 with the new volume and reports only success or failure through onRetResponse. Both
 * methods check the connection first; when offline they answer the consumer with error -1 and log
 * the event instead of sending.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class SpeakerInstruction(private val deviceFacade: DeviceFacade) {


    /**
     * 读取当前 speaker volume
     *
     * @param consumer Consume, Response
     */
    fun currentVolume(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            // The read request carries a single zero byte as its payload.
            val bytes = ByteArray(0x01)
            deviceFacade.instruct
                .create(1080)
                .data(bytes)
                .send { response ->
                    consumer.onVolumeResponse(response)
                }
        } else {

            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    /**
     * 修改当期 speaker 音量
     *
     * @param newVolume Speaker 音量
     * @param consumer Consume
     */
    fun updateVolume(newVolume: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The new volume is packed into the payload through Tcis_GetVolumeResp.parseContent;
            // no range check is made here.
            val bytes = AVIOCTRLDEFs.Tcis_GetVolumeResp.parseContent(newVolume)
            deviceFacade.instruct
                .create(1078)
                .data(bytes)
                .send { response ->
                    consumer.onRetResponse(response)
                }
        } else {

            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")

        }
    }


    companion object {

        private const val TAG: String = "SpeakerInstruction_"

        /**
         * Parses the speaker volume from the device response; -1 when the speaker is off.
         *
         * @param response Device response
         */
        private fun Consumer<Resp<Int>>.onVolumeResponse(response: Resp<*>) {
            if (response.success) {
                val dataValue = response.data as ByteArray?
                if (dataValue != null) {
                    // An open speaker also reads the volume at offset 4, which needs 8 bytes; a
                    // shorter reply is an error.
                    if (dataValue.size >= 4) {
                        // Only the value 1 counts as open; any other value at offset 0, such as 0
                        // or 2, is treated as a closed speaker.
                        val isOpen = Packet.byteArrayToInt_Little(dataValue, 0) == 1
                        if (isOpen && dataValue.size < 8) {
                            accept(Resp.error(-1, "data size illegal"))
                        } else if (isOpen) {
                            // For a reply [1,0,0,0,50,0,0,0] this reads 50, which is passed on as
                            // the volume.
                            val volume = Packet.byteArrayToInt_Little(dataValue, 4)
                            accept(Resp.success(volume))
                        } else {
                            // A closed speaker is reported as success with -1, not as an error, so
                            // callers must treat -1 as the off state.
                            accept(Resp.success(-1))
                        }
                    } else {

                        accept(Resp.error(-1, "data size illegal"))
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
            if (response.success) {

                // The reply body is not read; any successful reply counts as the volume being set.
                accept(Ret.success())
            } else {

                val code: Int = response.code ?: -1
                val msg: String = response.message ?: ""
                accept(Ret.error(code, msg))
            }
        }
    }
}
