/*
 * Routes a device-info action to the matching view-model call once a DeviceFacadeProxy is
 * supplied, so the action can be passed around as a plain function value.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.DeviceFacadeProxy

internal class ActionDispatch(
    private val action: DeviceInfoActions,
    private val model: DeviceInfoViewModel
) :
    (DeviceFacadeProxy) -> Unit {
    /**
     * The proxy argument p1 is not used; only the captured action decides which model method runs.
     */
    override fun invoke(p1: DeviceFacadeProxy) {
        // Unlisted action types fall through without doing anything.
        when (action) {
            is DeviceInfoActions.QueryHzAction -> {
                model.queryHz()
            }
            is DeviceInfoActions.UpdateHzAction -> {
                // The whole action object is passed on, so the model reads the new value from it.
                model.updateHz(action)
            }
            is DeviceInfoActions.UpdateNameAction -> {
                model.updateName(action)
            }
            else -> {
            }
        }
    }
}
