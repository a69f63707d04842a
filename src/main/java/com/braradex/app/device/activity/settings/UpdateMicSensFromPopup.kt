/*
 * Passes the level chosen in a popup, unchanged, to the camera settings activity's updateMicSens.
 */
package com.braradex.app.device.activity.settings

internal class UpdateMicSensFromPopup(
    private val activity: CameraSettingActivity,
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        activity.updateMicSens(level)
    }
}
