/*
 * Defines the recording actions a view model can receive: a query, a quality change with an
 * optional mode, or an awake-time change.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.universal.instructions.RecordingInstruction

sealed class DeviceRecordActions : LatteViewModelAction {

    object QueryAction : DeviceRecordActions()

    /**
     * Mode defaults to null, so a quality can be sent on its own.
     */
    data class UpdateQualityAction(
        val mode: RecordingInstruction.Mode? = null,
        val quality: RecordingInstruction.Quality
    ) : DeviceRecordActions()

    data class UpdateAwakeTime(val time: Int) : DeviceRecordActions()

}
