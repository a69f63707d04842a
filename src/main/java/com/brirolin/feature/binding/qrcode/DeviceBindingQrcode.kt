/*
 * Renders a binding configuration as a QR code bitmap. It returns null without calling
 * DeviceWiFiConfiguration.createQrCode when the configuration is empty or either dimension is zero
 * or negative.
 */
package com.brirolin.feature.binding.qrcode

import android.graphics.Bitmap
import android.text.TextUtils
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration

object DeviceBindingQrcode {
    @JvmStatic
    fun create(deviceBindingConfiguration: String, width: Int, height: Int): Bitmap? {
        return if (!isParamsValid(deviceBindingConfiguration, width, height)) {
            null
        } else {
            DeviceWiFiConfiguration.createQrCode(deviceBindingConfiguration, width, height)
        }
    }


    private fun isParamsValid(bindingConfiguration: String, width: Int, height: Int): Boolean {
        if (TextUtils.isEmpty(bindingConfiguration) || width <= 0 || height <= 0) {
            return false
        }
        return true
    }
}
