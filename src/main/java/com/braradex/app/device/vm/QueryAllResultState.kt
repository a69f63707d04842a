/*
 * Reducer that ends a combined query: it clears isLoading and isRefreshing and copies five values
 * from mutable Ref holders into speakerVolume, battery, autoTracking, led and sleepAwakeTime.
 */
package com.braradex.app.device.vm

import com.brirolin.core.universal.instructions.MotionTrackInstruction
import kotlin.jvm.internal.Ref

class QueryAllResultState(volume: Ref.IntRef,
                          battery: Ref.IntRef,
                          motionTrackStatus: Ref.ObjectRef<MotionTrackInstruction.Status>,
                          ledOn: Ref.BooleanRef,
                          sleepAwakeTime: Ref.IntRef) : (DeviceSettingsState) -> DeviceSettingsState
{
    // The holders are kept, not their values, so writes to element made after construction but
    // before invoke are still seen.
    private val volume = volume
    private val battery = battery
    private val motionTrackStatus = motionTrackStatus
    private val ledOn = ledOn
    private val sleepAwakeTime = sleepAwakeTime

    // Each element is read at call time; for example, volume.element 30 and ledOn.element true
    // give speakerVolume 30 and led true.
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(
            isLoading = false,
            isRefreshing = false,
            speakerVolume = volume.element,
            battery = battery.element,
            autoTracking = motionTrackStatus.element,
            led = ledOn.element,
            sleepAwakeTime = sleepAwakeTime.element
        )
}
