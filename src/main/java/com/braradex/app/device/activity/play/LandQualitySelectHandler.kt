/*
 * Applies a quality picked in the landscape selector in order: switch the player's resolution,
 * record it for this device, then refresh the label; the index is ignored.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.media.source.impl.live.LiveResolutions

/**
 * 横屏清晰度选择弹窗中选中某项时的处理器：切换播放器清晰度、保存当前清晰度并刷新显示文字。
 */
internal class LandQualitySelectHandler(
    private val activity: CameraPlayActivity,
) : (LiveResolutions, Int) -> Unit {
    override fun invoke(selectedValue: LiveResolutions, index: Int) {
        activity.binding.playerView.switchVideoResolution(selectedValue.value)
        // deviceId!! throws NullPointerException if the activity has no device id.
        activity.liveNetworkVM.updateCurrentQuality(activity.deviceId!!, selectedValue)
        activity.updateQualityText(selectedValue)
    }
}
