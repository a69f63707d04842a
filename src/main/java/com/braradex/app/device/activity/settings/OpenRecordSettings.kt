/*
 * Opens the record settings screen through ARouter with the activity's deviceId as the "deviceId"
 * extra.
 */
package com.braradex.app.device.activity.settings

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch

internal class OpenRecordSettings(
    private val activity: DeviceSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        // Navigation runs in a coroutine on the activity's lifecycleScope. Once the activity is
        // destroyed, that scope is cancelled and the navigation does not run.
        activity.lifecycleScope.launch {
            ARouter.getInstance()
                .build("/device/settings_record")
                .withString("deviceId", activity.deviceId)
                .navigation()
        }
    }
}
