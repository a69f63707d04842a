package com.braradex.app.device.vm

import com.braradex.app.device.domain.model.Device
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction

/**
 * Device reducer that replaces only the properties field with data from a query result.
 */
internal class DeviceStatePropertiesUpdater(
    private val propertiesResult: LatteResult<BasicInstruction.DeviceProperties>
) : (Device) -> Device {
    override fun invoke(device: Device): Device {
        // Only a Success result may be passed, because any other variant makes this cast throw.
        return device.copy(properties = (propertiesResult as LatteResult.Success).data)
    }
}
