/*
 * Turns numeric device command codes into short labels and reports sent and received commands as
 * DEBUG entries through ConsoleEvents. describeInstruction does the naming. receive and sent build
 * a message from that label plus the payload and enqueue it. Any exception on the way is
 * swallowed, so logging does not disturb the caller. Received code 32805 is handled separately:
 * its payload is parsed as a feature and settings response and logged as two entries.
 */
package com.brirolin.core.camera.base.tookit

import com.alibaba.fastjson.JSON
import com.appbase.custom.base.DeviceFeatureSettings
import com.brirolin.base.toolkit.readable
import com.tg.app.camera.AVIOCTRLDEFs

object InstructionsStatistic {

    /**
     * The six exact codes are checked before any parity step, so odd ones like 767 keep their own
     * label. Otherwise an odd code is rounded down, so 787 becomes 786 and reads GET_RECORD. An
     * unmatched code is shown as the hex of the original value, so 4097 gives 0x1001.
     */
    fun describeInstruction(ins: Int): String {
        return when (ins) {
            511 -> "VIDEO_START"
            767 -> "VIDEO_STOP"
            768 -> "AUDIO_START"
            769 -> "AUDIO_STOP"
            848 -> "SPEAK_START"
            849 -> "SPEAK_STOP"
            else -> {
                // odd codes are described by the even code just below them
                var code = if (ins % 2 != 0) {
                    ins - 1
                } else {
                    ins
                }
                when (code) {
                    786 -> "GET_RECORD"
                    784 -> "SET_RECORD"
                    794 -> "RECORD_PLAYCONTROL"
                    816 -> "GET_DEV_INFO"
                    790 -> "GET_TIMELAPSE_RECORD"
                    788 -> "SET_TIMELAPSE_RECORD"
                    818 -> "START_TALK (OLD)"
                    800 -> "SET_STREAM_CTRL"
                    32768 -> "LIST_EVENT"
                    32770 -> "IPCAM_PASSWORD"
                    32804 -> "GET_FEATURE"
                    else -> "0x${ins.toString(16)}"
                }
            }
        }
    }

    @JvmStatic
    fun receive(deviceId: String, id: Int, data: ByteArray?) {
        // Returns before the generic path, so this code never gets an instruction-received entry.
        // A null payload logs nothing, and a parse failure is dropped.
        if (32805 == id) {
            try {
            data?.let {
                val resp = JSON.parseObject<DeviceFeatureSettings.DeviceFeatureSettingsResp>(
                    it,
                    DeviceFeatureSettings.DeviceFeatureSettingsResp::class.java
                )
                ConsoleEvents.enqueue(
                    ConsoleEvents.Level.DEBUG,
                    deviceId,
                    "query-device-feature",
                    resp?.feature.toString()
                )
                ConsoleEvents.enqueue(
                    ConsoleEvents.Level.DEBUG,
                    deviceId,
                    "query-device-setting",
                    resp?.setting.toString()
                )
            }
            } catch (_: Throwable) {
            }
            return
        }
        try {
            ConsoleEvents.enqueue(
                ConsoleEvents.Level.DEBUG,
                deviceId, "instruction-received",
                if (id == 1) {
                    val resp = AVIOCTRLDEFs.Tcis_ErrorResp(data)
                    "${describeInstruction(id)}, ${resp.cmd}"
                } else {
                    "${describeInstruction(id)}${if ((data?.size
                            ?: 0) > 0
                    ) ", ${data?.readable()}" else ""}"
                }
            )
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun sent(deviceId: String, id: Int, data: ByteArray?) {
        try {
            ConsoleEvents.enqueue(
                ConsoleEvents.Level.DEBUG,
                deviceId, "instruction-sent",
                "${describeInstruction(id)}${if ((data?.size ?: 0) > 0) ", ${data?.readable()}" else ""}"
            )
        } catch (_: Throwable) {

        }
    }

}
