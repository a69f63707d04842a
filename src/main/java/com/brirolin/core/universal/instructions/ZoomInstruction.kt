/*
 * Controls a camera's zoom over the device instruction channel. It can read the current position,
 * set a position in 0..1, and start or stop continuous zoom. current and update check the
 * connection and report -1 errors themselves. The continuous commands go through sendPtzCommand
 * without that check. Each companion handler converts the raw Resp into a Resp<Float> or a Ret for
 * the consumer.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class ZoomInstruction(private val deviceFacade: DeviceFacade) {
    /**
     * cameraIndex is sent as a 4-byte little-endian int. The reply is parsed by
     * handleCurrentResponse.
     */
    fun current(cameraIndex: Int = 0, consumer: Consumer<Resp<Float>>) {
        if (deviceFacade.connected()) {
            val data = ByteArray(4)
            System.arraycopy(Packet.intToByteArray_Little(cameraIndex), 0, data, 0, 4)
            deviceFacade.instruct.create(1034)
                .data(Packet.intToByteArray_Little(cameraIndex))
                .send { given -> handleCurrentResponse(consumer, given) }
            TGLog.i(logTag, "[current] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(logTag, "[current] device not connected")
        }
    }

    /**
     * The value is clamped before the connection check, so the log shows both the raw and the
     * fixed value. For example, 1.4 becomes 1f and -0.2 becomes 0f.
     */
    fun update(value: Float, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        var realValue = value
        TGLog.i(logTag, "[zoom] value = $value")
        if (value < 0f) realValue = 0f
        if (value > 1f) realValue = 1f
        TGLog.i(logTag, "[zoom] fixedValue = $realValue")
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(1032)
                .ignoreResponse()
                .data(AVIOCTRLDEFs.Tcis_SetPtzPosReq.parseContent(-1f, -1f, realValue, cameraIndex, 0))
                .send { given -> handleZoomResponse(consumer, given) }
            TGLog.i(logTag, "[zoom] sent")
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(logTag, "[zoom] device not connected")
        }
    }

    /**
     * 连续变倍
     */
    private fun zoomContinuous(command: Int, channel: Int = 0, consumer: Consumer<Ret>) {
        sendPtzCommand(command, channel, consumer)
    }

    /**
     * These send command 23, 24 or 0 through sendPtzCommand. No state records whether a zoom is
     * running, so stopping happens only when zoomStop is called.
     */
    fun zoomInContinuous(cameraIndex: Int = 0, consumer: Consumer<Ret>) = zoomContinuous(23, cameraIndex, consumer)
    fun zoomOutContinuous(cameraIndex: Int = 0, consumer: Consumer<Ret>) = zoomContinuous(24, cameraIndex, consumer)
    fun zoomStop(cameraIndex: Int = 0, consumer: Consumer<Ret>) = zoomContinuous(0, cameraIndex, consumer)

    /**
     * command and channel are narrowed to Byte, so values above 127 wrap. Unlike current and
     * update, this does not check the connection before sending.
     */
    private fun sendPtzCommand(command: Int, channel: Int = 0, consumer: Consumer<Ret>) {
        deviceFacade.instruct.create(4097).apply {
            ignoreResponse()
            data(
                AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(
                    command.toByte(),
                    0,
                    0,
                    0,
                    0,
                    channel.toByte()
                )
            )
            send { given -> handleCommandResponse(consumer, given) }
        }
    }

    companion object {
        private const val logTag = "ZoomInstruction_"
        /**
         * Logs the reply and tests its success through ResponseLogger. It then reads a
         * little-endian int at offset 8 and reinterprets its bits as a float. For example, bytes
         * 00 00 00 3F give 0x3F000000, which is 0.5f. Values outside 0..1 become 0f, but NaN fails
         * both comparisons and passes through unchanged.
         */
        private fun handleCurrentResponse(consumer: Consumer<Resp<Float>>, resp: Resp<*>) {
            if (ResponseLogger.logResponse(consumer, "\$consumer", "[current][response] resp = ", resp, logTag)) {
                val size = (resp.data as ByteArray?)?.size ?: 0
                // The zoom float is read from offset 8, so the reply must be at least 12 bytes
                // long.
                if (size >= 12) {
                    val position = Packet.byteArrayToInt_Little(resp.data as ByteArray, 8)
                    var zoomPos = java.lang.Float.intBitsToFloat(position)
                    TGLog.i(logTag, "[current][response] zoomPos = $zoomPos")
                    if (zoomPos < 0f || zoomPos > 1f) {
                        zoomPos = 0f
                    }
                    consumer.accept(Resp.success(zoomPos))
                } else {
                    TGLog.i(logTag, "[current][response] size not legal, callback as 0f")
                    // A short reply is still reported as success, with -1f. Callers must tell this
                    // apart from a real position.
                    consumer.accept(Resp.success(-1f))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        /**
         * Gives the same result mapping as handleCommandResponse but logs the reply first.
         */
        private fun handleZoomResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (ResponseLogger.logResponse(consumer, "\$consumer", "[zoom] resp = ", resp, logTag)) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        /**
         * Used by the continuous commands. It maps only the success flag and reads no payload.
         */
        private fun handleCommandResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }
}
