/*
 * Closed set of playback view events; its single event carries a recording flag.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class DevicePlayEvents : LatteViewEvents {
    data class ScreenRecordEvent(
        val isRecording: Boolean,
    ) : DevicePlayEvents()
}
