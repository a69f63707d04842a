/*
 * Reads and sets a microphone's sensitivity and its on/off switch on the connected device, using
 * four fixed instruction codes. Each public method checks the facade's connection first; when
 * disconnected it reports the error to the consumer, logs it and sends nothing. Otherwise it
 * builds a payload, sends it and routes the reply to the matching companion handler, which
 * converts it into a Resp or Ret. The read handlers check for null data and size before decoding,
 * while the update handlers look only at the reply's success flag.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class MicrophoneInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * handleSwitchResp produces UNKNOWN when the switch byte is neither 0 nor 1.
     */
    enum class SwitchStatus {
        ON,
        OFF,
        UNKNOWN;
    }

    companion object {
        private const val TAG = "SpeakerInstruction_"
        private const val SET_SENSITIVITY = 1082
        private const val GET_SENSITIVITY = 1084

        /**
         * The sensitivity is the first 4-byte int of the reply, returned as read with no range
         * check; a reply shorter than 4 bytes is an error.
         */
        private fun handleSensitivityResp(consumer: Consumer<Resp<Int>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 4) {
                        val value = Packet.byteArrayToInt_Little(data, 0)
                        consumer.accept(Resp.success(value))
                    } else {
                        consumer.accept(Resp.error(-1, "data size illegal"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code?:-1, resp.message?:""))
            }
        }

        /**
         * The switch state is the single byte at offset 4, so the reply needs at least 5 bytes,
         * and bytes 0..3 are not read. Example: a fifth byte of 1 gives ON, 0 gives OFF and 2
         * gives UNKNOWN.
         */
        private fun handleSwitchResp(consumer: Consumer<Resp<SwitchStatus>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 5) {
                        val value = data[4].toInt()
                        when (value) {
                            1 -> {
                                consumer.accept(Resp.success(SwitchStatus.ON))
                            }

                            0 -> {
                                consumer.accept(Resp.success(SwitchStatus.OFF))
                            }

                            else -> {
                                consumer.accept(Resp.success(SwitchStatus.UNKNOWN))
                            }
                        }
                    } else {
                        consumer.accept(Resp.error(-1, "data size illegal"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code?:-1, resp.message?:""))
            }
        }

        /**
         * Unlike the read handlers, success here does not need reply data; the success flag alone
         * decides.
         */
        private fun handleSensitivityUpdateResp(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code?:-1, resp.message?:""))
            }
        }

        private fun handleSwitchUpdateResp(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code?:-1, resp.message?:""))
            }
        }



    }

    fun currentSensitivity(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {

            deviceFacade.instruct
                .create(GET_SENSITIVITY)
                .data(ByteArray(1))
                .send { baseResp ->

                    handleSensitivityResp(consumer, baseResp)

                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    fun currentSwitch(consumer: Consumer<Resp<SwitchStatus>>) {
        if (deviceFacade.connected()) {

            deviceFacade.instruct
                .create(32818)
                .data(ByteArray(1))
                .send { baseResp ->

                    handleSwitchResp(consumer, baseResp)

                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    /**
     * Builds the 8-byte body for SET_SENSITIVITY, with the sensitivity int at 0..3 and a zero int
     * at 4..7; sensitivity 3 yields 3 followed by 0. It needs no connection, so callers can build
     * the payload on its own.
     */
    fun sensitivityPayload(sensitivity: Int): ByteArray {
        val payload = ByteArray(8)
        val byteArray1 = Packet.intToByteArray_Little(sensitivity)
        val byteArray2 = Packet.intToByteArray_Little(0)
        System.arraycopy(byteArray1, 0, payload, 0, 4)
        System.arraycopy(byteArray2, 0, payload, 4, 4)
        return payload
    }

    fun updateSensitivity(sensitivity:Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {

            // The sensitivity goes out exactly as given; any limits are applied only by the
            // device, and its verdict comes back through the reply's success flag.
            val payload = sensitivityPayload(sensitivity)

            deviceFacade.instruct
                .create(SET_SENSITIVITY)
                .data(payload)
                .send { baseResp ->

                    handleSensitivityUpdateResp(consumer, baseResp)

                }

        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    fun updateSwitch(status: SwitchStatus, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {

            val content = AVIOCTRLDEFs.Tcis_SetMicroPhoneReq.parseContent(
                when (status) {
                    SwitchStatus.ON -> {
                        1
                    }

                    else -> {
                        0
                    }
                }
            )

            deviceFacade.instruct
                .create(32820)
                .data(content)
                .send { baseResp ->

                    handleSwitchUpdateResp(consumer, baseResp)

                }

        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }


}
