/*
 * Toggles sound on a CameraPlayActivity player. The new state is the inverse of isMute. It is
 * applied to the player, saved through liveNetworkVM when a device id exists, and shown in the UI.
 */
package com.braradex.app.device.activity.play

import android.view.View

/**
 * 描述:静音
 *
 */
internal class SwitchAudioCallback(
    private val view: View,
    private val activity: CameraPlayActivity,
) : (Boolean) -> Unit {

    override fun invoke(muted: Boolean) {
        // A view tagged false blocks the toggle and shows the mic-protect tip. A null or
        // non-Boolean tag lets the toggle run.
        if (view.tag != null && view.tag is Boolean && !(view.tag as Boolean)) {
            activity.showMicProtectCloseTip()
            return
        }
        val toMute = !activity.binding.playerView.isMute
        activity.binding.playerView.switchAudio(toMute)
        activity.deviceId?.let { deviceId ->
            activity.liveNetworkVM.updateMute(deviceId, toMute)
        }
        activity.updateMuteUI(toMute)
    }
}
