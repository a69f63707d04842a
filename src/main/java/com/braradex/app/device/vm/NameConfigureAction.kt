/*
 * Actions for a name-configuration screen: set a device's name by its id, or toggle a button's
 * enabled state.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class NameConfigureAction : LatteViewModelAction {
    data class SetNameAction(
        val deviceId: String,
        val name: String
    ) : NameConfigureAction()

    data class UpdateBtnEnable(val isEnabled: Boolean) :
        NameConfigureAction()
}
