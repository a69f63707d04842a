/*
 * Reducer copying a successful result's integer into speakerVolume.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult

class BatterySuccessState(private val response: LatteResult<Int>) : (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState
    {
        // An Error response fails this cast with ClassCastException.
        val result = (response as LatteResult.Success).data
        return state.copy(speakerVolume = result)
    }
}
