/*
 * Captures a checked value when built, then passes that same value to the activity's
 * updateHumanState when invoked.
 */
package com.braradex.app.device.activity.settings

internal class UpdateHumanState(
    private val activity: CameraSettingActivity,
    private val isChecked: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.updateHumanState(isChecked)
    }
}
