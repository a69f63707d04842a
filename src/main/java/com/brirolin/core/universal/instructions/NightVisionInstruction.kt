/*
 * Reads and sets a device's night-vision mode through the device facade, logging each request and
 * each reply. Unlike the other instruction classes shown, neither call checks the connection
 * before sending. A successful reply always maps to some mode and never to an error. A failed
 * reply without a message is reported as "unknown error".
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class NightVisionInstruction(
    private val deviceFacade: DeviceFacade
) {
    data class Mode(
        val supportModeSize: Int,
        val currentMode: NightVisionMode = NightVisionMode.UNDEFINE
    )

    @Suppress("MemberVisibilityCanBePrivate")
    enum class NightVisionMode constructor(val value: Int) {
        /**
         * Each value is the integer that updateMode sends and that the reply byte is matched
         * against; UNDEFINE's -1 is also the fallback when that byte is missing.
         */
        UNDEFINE(-1),
        AUTO(0),
        OFF(1),
        ON(2)
    }

    companion object {
        private const val TAG = "NightVisionInstruction_"

        private fun onCurrentModeResponse(consumer: Consumer<Resp<NightVisionMode>>, resp: Resp<*>) {
            TGLog.i(TAG, "[currentMode] resp = $resp")
            if (resp.success) {
                // This value falls back to 0 for a null or short reply and is not used in the result.
                val supportModeSize = (resp.data as ByteArray?)?.takeIf { it.size >= 8 }
                    ?.let { Packet.byteArrayToInt_Little(it, 4) } ?: 0
                // A null or short reply or a byte outside AUTO/OFF/ON gives UNDEFINE, and the call
                // still succeeds.
                val currentMode = (resp.data as ByteArray?)?.getOrNull(8)?.toInt() ?: -1
                consumer.accept(
                    Resp.success(
                        when (currentMode) {
                            // Matching is by value, so a reply byte of 2 yields ON, 1 yields OFF
                            // and 0 yields AUTO.
                            NightVisionMode.ON.value -> NightVisionMode.ON
                            NightVisionMode.OFF.value -> NightVisionMode.OFF
                            NightVisionMode.AUTO.value -> NightVisionMode.AUTO
                            else -> NightVisionMode.UNDEFINE
                        }
                    )
                )
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        private fun onUpdateModeResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            TGLog.i(TAG, "[updateMode] resp = $resp")
            if (resp.success) {
                // The reply body is not inspected, so any successful transport reply counts as the
                // mode having been set.
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }

    fun currentMode(consumer: Consumer<Resp<NightVisionMode>>) {
        TGLog.i(TAG, "[currentMode] ...")
        deviceFacade.instruct
            .create(32790)
            .data(ByteArray(1))
            .send { onCurrentModeResponse(consumer, it) }
    }

    fun updateMode(mode: NightVisionMode, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[updateMode] mode = $mode")
        // The payload helper receives the mode's integer value unchanged, so passing UNDEFINE
        // sends -1.
        deviceFacade.instruct
            .create(32792)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlSetDoubleLightReq.parseContent(mode.value))
            .send { onUpdateModeResponse(consumer, it) }
    }
}
