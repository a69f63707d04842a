/*
 * Captures a checked value when built, then passes that same value to the activity's
 * updateSoundAlarmState each time it is invoked.
 */
package com.braradex.app.device.activity.settings

internal class UpdateSoundAlarmState(
    private val activity: CameraSettingActivity,
    private val isChecked: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.updateSoundAlarmState(isChecked)
    }
}
