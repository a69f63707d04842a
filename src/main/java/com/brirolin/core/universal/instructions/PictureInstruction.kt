/*
 * Queries and changes a camera's picture orientation through the device facade. currentMode sends
 * instruction 882 and updateMode sends 880, each with a payload built by AVIOCTRLDEFs for the
 * given camera index. Replies arrive asynchronously in the send callback and are handed to the
 * companion-object handlers, which read byte 4 of the reply and report through the caller's
 * Consumer. Transport failures pass on the reply's code and message, while an unusable or non-zero
 * device byte becomes error code -2.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

class PictureInstruction(private val facade: DeviceFacade) {

    /**
     * The result is not returned; it reaches the consumer once the device replies, and cameraIndex
     * defaults to 0.
     */
    fun currentMode(
        cameraIndex: Int = 0,
        consumer: Consumer<Resp<PictureMode>>
    ) {
        TGLog.i(TAG, "[currentMode] cameraIndex = $cameraIndex")
        facade.instruct
            .create(882)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(cameraIndex))
            .send {
                onCurrentModeResult(consumer, it)
            }
    }

    fun updateMode(
        mode: PictureMode,
        cameraIndex: Int = 0,
        consumer: Consumer<Ret>
    ) {
        TGLog.i(TAG, "[updateMode] mode = $mode, cameraIndex = $cameraIndex")
        facade.instruct
            .create(880)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(cameraIndex, mode.value, 0.toByte()))
            .send {
                onUpdateModeResult(consumer, it)
            }
    }

    /**
     * 图片模式
     */
    enum class PictureMode(val value: Int) {
        /**
         * 正常模式
         */
        NORMAL(0),

        /**
         * 上下翻转镜像
         */
        FLIP(1),
        /**
         * 水平镜像
         */
        MIRROR(2),
        /**
         * 上下翻转和水平 镜像
         */
        FLIP_MIRROR(3);
    }

    companion object {
        private const val TAG = "PictureInstruction_"

        private fun onCurrentModeResult(
            consumer: Consumer<Resp<PictureMode>>,
            resp: Resp<*>
        ) {
            TGLog.i(TAG, "[currentMode] resp = $resp")
            if (resp.success) {
                // byte 4 of the device reply carries the current mode
                val mode = (resp.data as ByteArray?)?.getOrNull(4) ?: (-1).toByte()
                if (mode != (-1).toByte()) {
                    // Only bytes 1, 2 and 3 are matched explicitly; 0 and any other value, for
                    // example 5, fall through to NORMAL.
                    if (mode == PictureMode.FLIP.value.toByte()) {
                        consumer.accept(Resp.success(PictureMode.FLIP))
                    } else if (mode == PictureMode.MIRROR.value.toByte()) {
                        consumer.accept(Resp.success(PictureMode.MIRROR))
                    } else if (mode == PictureMode.FLIP_MIRROR.value.toByte()) {
                        consumer.accept(Resp.success(PictureMode.FLIP_MIRROR))
                    } else {
                        consumer.accept(Resp.success(PictureMode.NORMAL))
                    }
                } else {
                    // A mode byte of -1 covers a null or short payload and the device itself
                    // answering 0xFF.
                    consumer.accept(Resp.error(-2, "device told error"))
                }
            } else {
                // A failed send keeps the reply's own code when present, otherwise -1, and falls
                // back to a default message.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        private fun onUpdateModeResult(consumer: Consumer<Ret>, resp: Resp<*>) {
            TGLog.i(TAG, "[updateMode] resp = $resp")
            if (resp.success) {
                // A null or short payload defaults to 1 so it is treated as a device error rather
                // than success; only byte 0 counts as success.
                val result = (resp.data as ByteArray?)?.getOrNull(4) ?: 1.toByte()
                // Any byte other than 0, such as 1, is reported as error -2, and the byte's value
                // is not passed on.
                if (result == 0.toByte()) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-2, "device told error"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }
}
