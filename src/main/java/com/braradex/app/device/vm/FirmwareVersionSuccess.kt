/*
 * State reducer that stores a fetched firmware version as Success in the firmwareVersion field and
 * keeps the other fields unchanged.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Success
import com.brirolin.core.device.manage.version.FirmwareVersion

internal class FirmwareVersionSuccess(private val version: FirmwareVersion) :
    (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState {
        return state.copy(firmwareVersion = Success(version))
    }
}
