/*
 * Applies a chosen resolution in three steps: it switches the player, records the choice in the
 * live network view model under the device id, and then updates the quality label.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.media.source.impl.live.LiveResolutions

private class QualitySelectionHandler(private val activity: CameraPlayActivity) : (LiveResolutions, Int) -> Unit {
    override fun invoke(item: LiveResolutions, position: Int) {
        activity.binding.playerView.switchVideoResolution(item.value)
        activity.liveNetworkVM.updateCurrentQuality(activity.deviceId!!, item)
        activity.updateQualityText(item)
    }
}
