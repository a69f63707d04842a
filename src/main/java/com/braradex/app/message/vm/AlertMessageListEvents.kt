/*
 * Sealed with a single case, so a when over list events needs only the toast branch.
 */
package com.braradex.app.message.vm

import com.braradex.core.common.platform.LatteViewEvents

/**
 * One-off events of the alert message list: a text to show as a toast.
 */
sealed class AlertMessageListEvents : LatteViewEvents {
    data class ToastMessage(val message: String) : AlertMessageListEvents()
}
