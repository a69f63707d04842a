/*
 * Asks the device for its network type and signal level. current() checks the facade's connection
 * first, then sends command 1064 with a one-byte zero payload and passes the reply to
 * onSignalResponse, which turns it into a Resp<Signal> for the caller's consumer. When the device
 * is not connected the consumer gets error -1 at once and nothing is sent.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class SignalLevelInstruction(private val deviceFacade: DeviceFacade) {

    data class Signal(val networkType: Int = -1, val signalLevel: Int = -1)


    /**
     * @param consumer Consume, Response
     */
    fun current(consumer: Consumer<Resp<Signal>>) {
        if (deviceFacade.connected()) {
            val bytes = ByteArray(0x01)
            deviceFacade.instruct
                .create(1064)
                .data(bytes)
                .send { response ->
                    consumer.onSignalResponse(response)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }


    companion object {

        /**
         * Parses network type and signal level from the device response.
         *
         * @param response Device response
         */
        private fun Consumer<Resp<Signal>>.onSignalResponse(response: Resp<*>) {
            if (response.success) {
                val dataValue = response.data as ByteArray?
                if (dataValue != null) {
                    // Two ints are read, at offsets 0 and 4, so at least 8 bytes are needed; a
                    // 6-byte reply gets the size error below, and bytes past 8 are ignored.
                    if (dataValue.size >= 8) {

                        val networkType = Packet.byteArrayToInt_Little(dataValue, 0)
                        val signalLevel = Packet.byteArrayToInt_Little(dataValue, 4)

                        accept(Resp.success(Signal(networkType, signalLevel)))

                    } else {

                        accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {

                    accept(Resp.error(-1, "data null"))
                }
            } else {

                // A failed reply with no code becomes -1 and with no message an empty string, so
                // the consumer always gets a non-null error.
                val code: Int = response.code ?: -1
                val msg: String = response.message ?: ""
                accept(Resp.error(code, msg))
            }
        }
    }
}
