/*
 * Reads and sets an on/off status on the connected device through two fixed instruction codes.
 * current sends a one-byte body, while update sends the content that
 * AVIOCTRLDEFs.Tcis_SetCameraStatus builds from 1 or 0. Both methods skip sending when the facade
 * reports no connection and report that error to the consumer directly. The companion handlers
 * convert each reply and pass device error codes and messages through, with -1 and empty-string
 * fallbacks.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class LedInstruction(private val deviceFacade: DeviceFacade) {


    companion object {
        /**
         * Only the first 4-byte int is read: 1 gives true, and every other value, 0 or anything
         * unexpected, gives false.
         */
        private fun handleCurrentResp(consumer: Consumer<Resp<Boolean>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 4) {
                        val swStatus = Packet.byteArrayToInt_Little(data, 0)
                        consumer.accept(Resp.success(swStatus == 1))
                    } else {
                        consumer.accept(
                            Resp.error(
                                -1,
                                "device response with illegal size"
                            )
                        )
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code?:-1, resp.message?:""))
            }
        }


        /**
         * Success needs only a non-null byte array; the reply bytes themselves are ignored.
         */
        private fun handleUpdateResp(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                if ((resp.data as ByteArray?) != null) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code?:-1, resp.message?:""))
            }
        }
    }



    fun current(consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {

            deviceFacade.instruct
                .create(1060)
                .data(ByteArray(1))
                .send { baseResp ->
                    handleCurrentResp(consumer, baseResp)
                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(on:Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {

            val content = AVIOCTRLDEFs.Tcis_SetCameraStatus.parseContent(if (on) 1 else 0)
            deviceFacade.instruct
                .create(1058)
                .data(content)
                .send { baseResp ->
                    handleUpdateResp(consumer, baseResp)
                }

        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
