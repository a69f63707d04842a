/*
 * View model actions for motion detection: one object queries the current setting, and one data
 * class carries a PIRInstruction.Sensitive level for an update.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.universal.instructions.PIRInstruction

sealed interface MotionDetectionActions : LatteViewModelAction {
    object QueryAction : MotionDetectionActions
    data class UpdateAction(val level: PIRInstruction.Sensitive) : MotionDetectionActions
}
