/*
 * Marker for actions sent to the card playback view model; it declares no action types.
 */
package com.braradex.app.device.activity.playback.vm

import com.braradex.core.common.platform.LatteViewModelAction

interface CameraCardPlaybackActions : LatteViewModelAction {


}
