/*
 * Reducer that clears isLoading and copies the action's hz value into the state.
 */
package com.braradex.app.device.vm

internal class HzUpdated(
    private val action: DeviceInfoActions.UpdateHzAction,
) : (DeviceInfoState) -> DeviceInfoState {
    override fun invoke(state: DeviceInfoState): DeviceInfoState = state.copy(isLoading = false, hz = action.hz)
}
