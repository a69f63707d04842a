/*
 * Opens the "more" device settings screen through ARouter and passes the activity's deviceId, read
 * at invoke time, as "deviceId".
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.launcher.ARouter

internal class OpenMore(
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance()
            .build("/device_setting/more")
            .withString("deviceId", activity.deviceId)
            .navigation()
    }
}
