/*
 * Queries and sets whether a device-side detection event, named by an integer, is enabled, using
 * the facade's instruction channel. Each public method checks the connection first; when
 * disconnected it reports the error to the consumer and sends nothing. Otherwise it builds a
 * payload, sends it under a fixed command code and passes the reply to a companion handler, which
 * converts it into a Resp or Ret.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class EventDetectInstruction(private val deviceFacade: DeviceFacade) {

    companion object {
        /**
         * Accepts a reply only when its first 4-byte int echoes the requested event; the int at
         * offset 4 becomes the Boolean, true only when it equals 1. Example: for event 5, an
         * 8-byte reply holding 5 then 1 gives success(true), while one holding 6 then 1 gives the
         * not-target-event error.
         */
        private fun handleEventResp(consumer: Consumer<Resp<Boolean>>, event: Int, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 8) {
                        val echoedEvent = Packet.byteArrayToInt_Little(data, 0)
                        val value = Packet.byteArrayToInt_Little(data, 4)
                        if (echoedEvent == event) {
                            consumer.accept(Resp.success(value == 1))
                        } else {
                            consumer.accept(
                                Resp.error(
                                    -1,
                                    "not target event (make sure you request new event AFTER PREVIOUS REQUEST DONE.)"
                                )
                            )
                        }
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
                // A failed reply keeps the device's code and message, falling back to -1 and an
                // empty string.
                consumer.accept(Resp.error(resp.code?:-1, resp.message?:""))
            }
        }

        private fun handleUpdateResp(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                // Any non-null byte array counts as success, even an empty one; its contents are
                // not read.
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

    fun current(event:Int, consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {

            // The body is only the event int, so the handler is given the same event to check
            // against the echo.
            deviceFacade.instruct
                .create(798)
                .data(Packet.intToByteArray_Little(event))
                .send { baseResp ->
                    handleEventResp(consumer, event, baseResp)
                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }



    fun update(event: Int, enable: Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The body is 8 bytes: the event int at 0..3, then 1 or 0 at 4..7; event 5 enabled
            // gives 5 followed by 1.
            val data = ByteArray(8)
            val byteArray1 = Packet.intToByteArray_Little(event)
            val byteArray2 = Packet.intToByteArray_Little(if (enable) 1 else 0)
            System.arraycopy(byteArray1, 0, data, 0, 4)
            System.arraycopy(byteArray2, 0, data, 4, 4)

            deviceFacade.instruct
                .create(796)
                .data(data)
                .send { baseResp ->
                    handleUpdateResp(consumer, baseResp)
                }

        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

}
