/*
 * Reducer that sets isLoading to true and queryInfoAsync to Loading in a single copy.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Loading

/**
 * 操作指令响应状态
 */
class QueryInfoLoadingState: (DeviceSettingsState) -> DeviceSettingsState
{
    override fun invoke(state: DeviceSettingsState): DeviceSettingsState =
        state.copy(isLoading = true, queryInfoAsync = Loading())
}
