/*
 * Reads and sets the mains power frequency a device uses, choosing between 50 Hz and 60 Hz. Both
 * current and update first check facade.connected() and answer error -1 at once when it is false.
 * Otherwise they send instruction 866 or 864 and parse the asynchronous reply in a private
 * handler. Replies are checked in the same order each time: transport success, non-null data,
 * minimum size, then the value at offset 4.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

/**
 *   电流频率
 */
class PowerFrequencyInstruction(private val facade: DeviceFacade) {

    fun current(consumer: Consumer<Resp<Hz>>) {
        if (facade.connected()) {
            facade.instruct
                .create(866)
                .data(ByteArray(8))
                .send {
                    onCurrentResult(consumer, it)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(hz: Hz, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            facade.instruct
                .create(864)
                .data(
                    AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(
                        0,
                        when (hz) {
                            Hz._50 -> 0
                            Hz._60 -> 1
                        }.toByte()
                    )
                )
                .send {
                    onUpdateResult(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    private fun onCurrentResult(consumer: Consumer<Resp<Hz>>, resp: Resp<*>) {
        if (resp.success) {
            val data = resp.data as ByteArray?
            if (data != null) {
                // The int read starts at offset 4 and needs bytes 4 to 7, so a shorter reply is
                // rejected here.
                if (data.size >= 8) {
                    // Bytes 4 to 7 are read as a little-endian int. For example, 01 00 00 00 gives
                    // 1 and means 60 Hz, while 0 or any other value is reported as 50 Hz.
                    if (Packet.byteArrayToInt_Little(data, 4) == 1) {
                        consumer.accept(Resp.success(Hz._60))
                    } else {
                        consumer.accept(Resp.success(Hz._50))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "device response with illegal size"))
                }
            } else {
                consumer.accept(Resp.error(-1, "data null"))
            }
        } else {
            consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
        }
    }

    private fun onUpdateResult(consumer: Consumer<Ret>, resp: Resp<*>) {
        if (resp.success) {
            val data = resp.data as ByteArray?
            if (data != null) {
                // Only the status byte at offset 4 is read, so five bytes are enough here.
                if (data.size >= 5) {
                    if (data[4].toInt() == 0) {
                        consumer.accept(Ret.success())
                    } else {
                        consumer.accept(Ret.error(-1, "device told error"))
                    }
                } else {
                    consumer.accept(Ret.error(-1, "device response with illegal size"))
                }
            } else {
                consumer.accept(Ret.error(-1, "data null"))
            }
        } else {
            // Unlike the picture mode handlers, a missing message defaults to an empty string
            // here.
            consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
        }
    }

    enum class Hz {
        _50,
        _60;
    }
}
