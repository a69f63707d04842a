package com.braradex.app.device.vm

import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.core.data.result.LatteResult

/**
 * Runs a fixed sequence of device status queries through the delegate, posts a switch event on
 * success, then calls an optional callback.
 */
internal suspend fun DeviceControlViewModel.runDeviceStatusQueries(
    deviceFacadeDelegate: DeviceFacadeDelegate,
    asyncBlock: (() -> Unit)?
) {
    // Attributes are queried only when no properties are cached yet.
    if (deviceFacadeDelegate.deviceProperties == null) {
        deviceFacadeDelegate.queryAttribute()
    }

    isFirstCheckStatus = false
    // A failed switch query posts no event and does not stop the later queries.
    when (val switch = deviceFacadeDelegate.queryDeviceSwitch(2)) {
        is LatteResult.Success -> {
            _viewEvents.post(DeviceControlEvents.DeviceSwitchEvent(switch.data))
        }

        else -> {}
    }

    deviceFacadeDelegate.querySDCardState()
    deviceFacadeDelegate.queryTimeZone()
    deviceFacadeDelegate.queryAutoTracking()
    deviceFacadeDelegate.queryHumanBodyStatus()
    deviceFacadeDelegate.queryAlarmBuzzerStatus()
    deviceFacadeDelegate.queryPresetAbility()
    deviceFacadeDelegate.queryMicState()

    allPresetInstructionUseCase.invoke(deviceFacadeDelegate.deviceFacade)
    deviceFacadeDelegate.queryWatchPoint()
    // The callback runs after every query call above has returned, and a null callback is skipped.
    asyncBlock?.invoke()
}
