/*
 * Reacts to each online-state value for one device. When online, it refreshes the network UI,
 * queries status or connects, resumes playback and syncs the mute UI. When offline, it pauses the
 * player, hides the float info and shows the offline UI.
 */
package com.braradex.app.device.activity.play

import android.view.View
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityOnLineStateCollector(private val activity: CameraPlayActivity,
    private val deviceId: String) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        LogUtils.e("checkOnLineState isOnLine = $value")
        if (value) {
            activity.checkNetworkInfoUI(deviceId)
            // A connected player can be queried right away; otherwise the query flag is cleared
            // and a connection is started instead.
            if(activity.binding.playerView.isConnected()) {
                activity.queryDeviceStatus()
            } else {
                activity.isQueryProperties.set(false)
                activity.binding.playerView.connect()
            }
            // Play mode 0 passes the resume to checkDeviceSwitch as a callback; any other mode
            // resumes the player directly.
            if(activity.binding.playerView.playMode == 0) {
                activity.checkDeviceSwitch(CameraPlayActivityResumePlayer(activity))
            } else {
                activity.binding.playerView.onResume()
            }
            activity.updateMuteUI(activity.binding.playerView.isMute)
        } else {
            activity.binding.playerView.onPause()
            activity.binding.floatInfo.setVisibility(View.GONE)
            activity.updateOfflineUI()
        }
    }
}
