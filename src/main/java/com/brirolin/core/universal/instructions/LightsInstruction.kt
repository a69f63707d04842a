/*
 * Reads and sets a light mode on the device, mapping the reply's mode byte onto the LightMode
 * enum. Neither public method checks the facade's connection: each logs the request, sends it at
 * once and leaves the outcome to a companion handler. Each handler first passes the reply to
 * logResponse and uses its Boolean result to choose between decoding the reply and reporting an
 * error.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog
import com.brirolin.core.universal.instructions.ResponseLogger.logResponse

class LightsInstruction(private val deviceFacade: DeviceFacade) {

    enum class LightMode(val value: Int) {
        /**
         * handleModeResp returns UNDEFINE for any mode byte other than 0, 1 or 2.
         */
        UNDEFINE(-1),
        CLOSE(0),
        ON(1),
        AUTO(2);
    }

    data class Mode(
        val supportModeSize: Int,
        val currentMode: LightMode = LightMode.UNDEFINE,
    )

    companion object {
        private const val TAG = "PictureInstruction_"

        /**
         * A reply that passes logResponse is reported as an error when shorter than 9 bytes; the
         * supported-mode count sits at offset 4 and the mode byte at offset 8, so the reply must
         * be at least 9 bytes long.
         */
        private fun handleModeResp(consumer: Consumer<Resp<LightMode>>, resp: Resp<*>) {
            val passLogic = logResponse(consumer, "\$consumer", "[currentMode] resp = ", resp, TAG)
            if (passLogic) {
                val bytes = resp.data as ByteArray?
                if (bytes != null && bytes.size < 9) {
                    consumer.accept(Resp.error(-1, "device response with illegal size"))
                    return
                }
                val supportModeCount =
                    Packet.byteArrayToInt_Little(resp.data as ByteArray?, 4)
                // the current mode is the single byte at offset 8
                val mode = (resp.data as ByteArray?)?.get(8)?.toInt() ?: -1
                // Example: a mode byte of 2 maps to AUTO, while 5 maps to UNDEFINE. Because the
                // byte is widened with toInt, a stored value above 127 arrives as a negative
                // number and also falls to UNDEFINE.
                val value = when (mode) {
                    LightMode.ON.value -> LightMode.ON
                    LightMode.AUTO.value -> LightMode.AUTO
                    LightMode.CLOSE.value -> LightMode.CLOSE
                    else -> LightMode.UNDEFINE
                }
                consumer.accept(Resp.success(value))
            } else {
                // When logResponse rejects the reply, the device's code and message are passed on,
                // defaulting to -1 and "unknown error".
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: "unknown error"
                    )
                )
            }
        }

        private fun handleUpdateResp(consumer: Consumer<Ret>, resp: Resp<*>) {
            val passLogic = logResponse(consumer, "\$consumer", "[updateMode] resp = ", resp, TAG)
            // The update reply is not inspected beyond logResponse; passing that check is enough
            // for success.
            if (passLogic) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: "unknown error"
                    )
                )
            }
        }
    }

    fun currentMode(consumer: Consumer<Resp<LightMode>>) {
        TGLog.i(TAG, "[currentMode] ...")
        deviceFacade.instruct
            .create(32786)
            .data(ByteArray(1))
            .send { baseResp ->

                handleModeResp(consumer, baseResp)

            }
    }

    fun updateMode(mode: LightMode, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[updateMode] mode = $mode")
        // The mode's int value is packed by SMsgAVIoctrlSetDoubleLightReq.parseContent, so
        // UNDEFINE would be sent as -1.
        deviceFacade.instruct
            .create(32788)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlSetDoubleLightReq.parseContent(mode.value))
            .send { baseResp ->
                handleUpdateResp(consumer, baseResp)
            }
    }

}
