/*
 * Opens the microphone sensitivity screen through ARouter and passes the activity's deviceId, read
 * at invoke time, as "deviceId".
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.launcher.ARouter

internal class OpenMicSens(
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance()
            .build("/setting/mic_sens")
            .withString("deviceId", activity.deviceId)
            .navigation()
    }
}
