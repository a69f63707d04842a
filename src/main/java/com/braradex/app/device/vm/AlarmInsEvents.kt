/*
 * One-shot view events of this type carry only a toast text to show.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class AlarmInsEvents : LatteViewEvents {
    data class ToastMessage(val message: String) : AlarmInsEvents()
}
