/*
 * Wraps a call to the camera settings activity's showSleepTimeDialog as a plain function.
 */
package com.braradex.app.device.activity.settings

internal class OpenSleepTime(
    private val activity: CameraSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showSleepTimeDialog()
    }
}
