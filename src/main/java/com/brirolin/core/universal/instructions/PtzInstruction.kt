/*
 * Turns direction and target requests into PTZ commands. move, sendPtzLongCmd, reset and turnTo by
 * index all end in sendPtzCommand, which checks the connection and packs command, preset point and
 * channel into one 4097 message. turnTo by coordinate sends the position request instead. Both
 * paths tell the instruct builder not to wait for a reply and map the send result to a Ret through
 * onResponse.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

/**
 * Pan/tilt control with the PTZ command (4097, SMsgAVIoctrlPtzCmd, no reply awaited): a move keeps
 * going until STOP (0); a short move is a move followed by STOP. Commands: 1 up, 2 down, 3 left,
 * 6 right, 12 go to preset point (point 0 is the home position, used by reset). turnTo a coordinate
 * uses the position request (1032, Tcis_SetPtzPosReq) as ZoomInstruction does for the zoom axis.
 */
class PtzInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * short marks a brief move. The SHORT_ entries reuse the commands of their long counterparts,
     * and STOP carries command 0.
     */
    enum class Direction(val command: Int, val short: Boolean) {
        UP(1, false), DOWN(2, false), LEFT(3, false), RIGHT(6, false),
        SHORT_UP(1, true), SHORT_DOWN(2, true), SHORT_LEFT(3, true), SHORT_RIGHT(6, true),
        STOP(0, false)
    }

    fun move(direction: Direction, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[move] $direction")
        if (direction.short) {
            // STOP goes out only from the callback of the first command, and only when that
            // command reported success. A failed first send is passed on as it is and no STOP
            // follows. On success, the caller's consumer hears only the STOP result.
            sendPtzCommand(direction.command, 0, cameraIndex, Consumer { ret ->
                if (ret.success) sendPtzCommand(STOP, 0, cameraIndex, consumer) else consumer.accept(ret)
            })
        } else {
            sendPtzCommand(direction.command, 0, cameraIndex, consumer)
        }
    }

    /** Sends one PTZ command as it is (it keeps going until command 0). */
    fun sendPtzLongCmd(command: Int, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        sendPtzCommand(command, 0, cameraIndex, consumer)
    }

    /** Back to the home position. */
    fun reset(cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        // Point 0 with the go-to-point command is the home position.
        sendPtzCommand(GOTO_POINT, 0, cameraIndex, consumer)
    }

    /** To a preset point (index) or, without one, to a coordinate. */
    fun turnTo(index: Int?, coordinate: Coordinate?, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[turnTo] index = $index, coordinate = $coordinate")
        when {
            // An index wins over a coordinate. The index always goes to channel 0, whatever camera
            // is meant, and travels as one byte.
            index != null -> sendPtzCommand(GOTO_POINT, index, 0, consumer)
            coordinate != null -> {
                if (!deviceFacade.connected()) {
                    consumer.accept(Ret.error(-1, "device not connected"))
                    return
                }
                deviceFacade.instruct.create(1032)
                    .ignoreResponse()
                    .data(AVIOCTRLDEFs.Tcis_SetPtzPosReq.parseContent(coordinate.x, coordinate.y, -1f, 0, 0))
                    .send { resp -> onResponse(consumer, resp) }
            }
            else -> consumer.accept(Ret.error(-1, "no target"))
        }
    }

    private fun sendPtzCommand(command: Int, point: Int, channel: Int, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) {
            consumer.accept(Ret.error(-1, "device not connected"))
            return
        }
        deviceFacade.instruct.create(4097)
            .ignoreResponse()
            .data(
                AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(
                    command.toByte(), 0, point.toByte(), 0, 0, channel.toByte()
                )
            )
            .send { resp -> onResponse(consumer, resp) }
    }

    companion object {
        private const val TAG = "PtzInstruction_"
        private const val STOP = 0
        private const val GOTO_POINT = 12

        private fun onResponse(consumer: Consumer<Ret>, resp: com.brirolin.core.data.structure.Resp<*>) {
            if (resp.success) consumer.accept(Ret.success())
            else consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
        }
    }
}
