/*
 * Opens the web route with a play URL built from the activity's device and hides the page title.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.launcher.ARouter
import com.braradex.core.common.utils.UrlCommon

internal class OpenPlayPage(
    private val activity: DeviceSettingsActivity,
) {
    fun invoke() {
        val src = activity.device

        // When the activity has no device, invoke does nothing.
        if (src != null) {
            // The Wi-Fi flag becomes "1" when isWifi is true and "0" otherwise.
            ARouter.getInstance().build("/web/main").withString("url", UrlCommon.createPlayUrl(src.deviceId, if (src.isWifi) "1" else "0"))
                .withBoolean("showTitle", false)
                .navigation()
        }
    }
}
