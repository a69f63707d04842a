/*
 * Actions for a night vision view model: QueryAction carries no data, and UpdateAction carries the
 * requested NightVisionInstruction mode.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.universal.instructions.NightVisionInstruction

sealed interface NightVisionActions : LatteViewModelAction {

    object QueryAction : NightVisionActions

    data class UpdateAction(
        val mode: NightVisionInstruction.NightVisionMode
    ) : NightVisionActions
}
