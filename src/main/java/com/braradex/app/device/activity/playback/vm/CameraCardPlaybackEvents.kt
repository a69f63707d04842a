/*
 * Marker for one-off view events from the card playback view model; it has no members.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewEvents

interface CameraCardPlaybackEvents : LatteViewEvents {
}
