/*
 * Sealed, so a when over the detail screen's events must handle both the toast text and the wiki
 * URL.
 */
package com.braradex.app.message.vm

import com.braradex.core.common.platform.LatteViewEvents

/**
 * One-off events of the alert message detail screen: a toast text, or the wiki page to open.
 */
sealed class AlertMessageDetailEvent : LatteViewEvents {
    data class ToastMessage(val message: String) : AlertMessageDetailEvent()
    data class WiKiResult(val url: String) : AlertMessageDetailEvent()
}
