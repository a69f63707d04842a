/*
 * Declares view model actions for playback; HideTitleBar carries one boolean flag.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewModelAction

interface CameraPlaybackActions : LatteViewModelAction {
    data class HideTitleBar(val hide: Boolean) : CameraPlaybackActions
}
