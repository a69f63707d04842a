package com.braradex.core.ui.widget.recyclerwheelview.util

private const val TAG = "RecyclerWheelView"

// Logging is switched off; these functions do nothing.
fun logError(message: String) {
}

/**
 * These are no-ops, so no message reaches logcat whatever TAG is set to.
 */
fun logWarn(message: String) {
}

fun logInfo(message: String) {
}

fun logDebug(message: String) {
}
