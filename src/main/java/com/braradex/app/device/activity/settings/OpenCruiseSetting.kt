/*
 * Opens the cruise setting screen through ARouter and passes the activity's deviceId as the
 * "deviceId" string extra.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.launcher.ARouter

internal class OpenCruiseSetting(
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        // deviceId is read when invoke runs, not when this object is built.
        ARouter.getInstance()
            .build("/device/cruise_setting")
            .withString("deviceId", activity.deviceId)
            .navigation()
    }
}
