/*
 * Wraps a call to the camera settings activity's showResetTips as a plain function.
 */
package com.braradex.app.device.activity.settings

internal class ShowResetTips(
    private val activity: CameraSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showResetTips()
    }
}
