/*
 * Query and update actions, where UpdateAction carries a LightPlusMode value instead of an
 * instruction mode.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface NightVisionPlusActions : LatteViewModelAction {

    object QueryAction : NightVisionPlusActions

    data class UpdateAction(
        val mode: LightPlusMode
    ) : NightVisionPlusActions
}
