/*
 * Declares one connect action, which asks for the bind state of a configuration string.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class ConnectAction : LatteViewModelAction {
    data class QueryBindStateAction(val bindingConfiguration: String) : ConnectAction()
}
