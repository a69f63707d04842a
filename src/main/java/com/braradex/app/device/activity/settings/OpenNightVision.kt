/*
 * Picks a night vision screen from a grade string stored in the view's tag, then opens it with the
 * activity's deviceId as the "deviceId" extra.
 */
package com.braradex.app.device.activity.settings

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal class OpenNightVision(
    private val view: View,
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        // A missing tag, or one that is not a String, counts as "0". That value matches neither
        // branch, so nothing opens.
        val gradeVal = view.tag as? String ?: "0"
        // Tag "3" opens the plus screen and "2" opens the plain one; any other value is ignored.
        if (gradeVal == "3") {
            ARouter.getInstance()
                .build("/device/night_vision_plus")
                .withString("deviceId", activity.deviceId)
                .navigation()
        } else if (gradeVal == "2") {
            ARouter.getInstance()
                .build("/device/night_vision")
                .withString("deviceId", activity.deviceId)
                .navigation()
        }
    }
}
