/*
 * Reducer on Device rather than play state that replaces properties with the fetched data; only a
 * Success result may be passed, as the cast fails otherwise.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.domain.model.Device
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

internal class DevicePropertiesUpdate(
    private val result: LatteResult<BasicInstruction.DeviceProperties>
) : (Device) -> Device {
    override fun invoke(device: Device): Device = device.copy(
        properties = (result as LatteResult.Success).data
    )
}
