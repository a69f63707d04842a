/*
 * Builds the typed instruction objects that read and write a camera's settings from a connected
 * DeviceFacade, one extension per instruction kind. The delegate, the proxy and the argument-style
 * builders all go through these factories. sendRequestId is the raw path. It creates an instruct
 * request from a numeric id, optionally attaches a payload and asks for the reply to be skipped,
 * then sends it once with the caller's callback.
 */
package com.braradex.app.device.manager

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.DeviceInstruct
import com.brirolin.core.media.source.impl.local.DeviceStoragePlayback
import com.brirolin.core.universal.instructions.AiDetectInstruction
import com.brirolin.core.universal.instructions.AlarmInstruction
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.BatteryLevelInstruction
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.EventDetectInstruction
import com.brirolin.core.universal.instructions.LedInstruction
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.MicrophoneInstruction
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction
import com.brirolin.core.universal.instructions.PIRInstruction
import com.brirolin.core.universal.instructions.PictureInstruction
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.PtzInstruction
import com.brirolin.core.universal.instructions.RecordingInstruction
import com.brirolin.core.universal.instructions.SignalLevelInstruction
import com.brirolin.core.universal.instructions.SleepInstruction
import com.brirolin.core.universal.instructions.SpeakerInstruction
import com.brirolin.core.universal.instructions.StorageInstruction
import com.brirolin.core.universal.instructions.WatchPointInstruction
import com.brirolin.core.universal.instructions.ZoomInstruction

/**
 * Each factory wraps this facade in a new instruction object on every call, so callers that need
 * shared state should keep the returned instance.
 */
fun DeviceFacade.createBatteryLevelInstruction() = BatteryLevelInstruction(this)
/**
 * queryAttribute uses this to read the device's properties and abilities.
 */
fun DeviceFacade.createBasicInstruction() = BasicInstruction(this)
fun DeviceFacade.createStorageInstruction() = StorageInstruction(this)

fun DeviceFacade.createPictureInstruction() = PictureInstruction(this)

fun DeviceFacade.createNightVisionInstruction() = NightVisionInstruction(this)

fun DeviceFacade.createSpeakerInstruction() = SpeakerInstruction(this)

fun DeviceFacade.createRecordingInstruction() = RecordingInstruction(this)

fun DeviceFacade.createSleepInstruction() = SleepInstruction(this)

fun DeviceFacade.createSignalLevelInstruction() = SignalLevelInstruction(this)

fun DeviceFacade.createPIRInstruction() = PIRInstruction(this)

fun DeviceFacade.createLedInstruction() = LedInstruction(this)
/**
 * The delegate reads the alarm buzzer status through this instruction.
 */
fun DeviceFacade.createAlarmInstruction() = AlarmInstruction(this)

fun DeviceFacade.createPowerFrequencyInstruction() = PowerFrequencyInstruction(this)

/**
 * Playback of recordings on the device's local storage, built over the same facade as the
 * instructions.
 */
fun DeviceFacade.createStoragePlayback() = DeviceStoragePlayback(this)

/**
 * The delegate passes an event code to the instruction this returns to read one kind of detection,
 * for example HUMAN_BODY.
 */
fun DeviceFacade.createEventDetectInstruction() = EventDetectInstruction(this)
fun DeviceFacade.createMotionTrackInstruction() = MotionTrackInstruction(this)
/**
 * updateSoundAlarmStateFlow calls this twice, so its read and its update run on separate
 * instances.
 */
fun DeviceFacade.createAiDetectInstruction() = AiDetectInstruction(this)
fun DeviceFacade.createZoomInstruction() = ZoomInstruction(this)
/**
 * Preset ability and preset saving in the delegate each build their own instance through this
 * factory.
 */
fun DeviceFacade.createPresetInstruction() = PresetInstruction(this)
fun DeviceFacade.createPtzInstruction() = PtzInstruction(this)

fun DeviceFacade.createLightsInstruction() = LightsInstruction(this)

/**
 * The microphone's switch state and its sensitivity are read and set through instances from this
 * factory.
 */
fun DeviceFacade.createMicrophoneInstruction() = MicrophoneInstruction(this)
fun DeviceFacade.createCruiseInstruction() = CruiseInstruction(this)
fun DeviceFacade.createWatchPointInstruction() = WatchPointInstruction(this)


/**
 * 发送透传消息
 */
fun DeviceFacade.sendRequestId(
    requestId: Int,
    data: ByteArray? = null,
    ignoreResponse: Boolean = true,
    callback: Consumer<Resp<ByteArray>>
) {
    // Only the request id is set here; payload and response mode are applied below before the
    // single send.
    val request: DeviceInstruct.InstructionRequest.Builder = instruct.create(requestId)

    // With the default true, the device's reply is not awaited, so the callback should not expect
    // a response payload.
    if (ignoreResponse) {
        // queryDeviceSwitch passes false, so its request skips this call and its callback gets the
        // reply bytes.
        request.ignoreResponse()

    }

    // A null payload sends the request id alone; an empty array is still attached as data.
    if (data != null) {
        request.data(data)
    }

    // The callback always receives the result, whether or not the response was ignored.
    request.send(callback)
}
