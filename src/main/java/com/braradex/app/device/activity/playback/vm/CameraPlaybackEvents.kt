/*
 * Declares a playback event interface that adds no members of its own.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewEvents

interface CameraPlaybackEvents: LatteViewEvents {

}
