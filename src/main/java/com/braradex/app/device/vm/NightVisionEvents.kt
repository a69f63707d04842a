/*
 * Events the night vision screen receives; just a toast with text.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class NightVisionEvents : LatteViewEvents {
    data class ToastMessage(val message: String) : NightVisionEvents()
}
