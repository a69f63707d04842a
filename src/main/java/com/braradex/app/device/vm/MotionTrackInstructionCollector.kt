/*
 * Collects the results of a motion track command and turns each error into a toast event on the
 * settings view model. Successes and all other results are ignored.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.R
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.FlowCollector

internal class MotionTrackInstructionCollector(private val model: DeviceSettingsViewModel) : FlowCollector<LatteResult<Boolean>> {
    override suspend fun emit(value: LatteResult<Boolean>) {
        when (value) {
            is LatteResult.Error -> {
                // Reads the model's context for the message text and posts the event with code
                // -10.
                model._viewEvents.post(
                    DeviceSettingsEvents.ToastMessageEvent(
                        message = model.context.getString(R.string.control_failed),
                        code = -10
                    )
                )
            }
            else -> { }
        }
    }
}
