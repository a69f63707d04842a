/*
 * Opens the SD card settings screen through ARouter and passes the activity's deviceId, read at
 * invoke time, as the "deviceId" extra.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.launcher.ARouter

internal class OpenSdcardSettings(
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance()
            .build("/device/settings_sdcard")
            .withString("deviceId", activity.deviceId)
            .navigation()
    }
}
