/*
 * Turns a live resolution option into its display text by resolving the option's label resource
 * through the activity.
 */
package com.braradex.app.device.activity.play

import com.braradex.app.device.utils.asLabelResId
import com.brirolin.core.media.source.impl.live.LiveResolutions

/**
 * 横屏清晰度选择弹窗中，把 [LiveResolutions] 映射为显示文字。
 */
internal class LandQualityLabelMapper(
    private val activity: CameraPlayActivity,
) : (LiveResolutions) -> String {
    override fun invoke(item: LiveResolutions): String {
        // The string is resolved at call time, so it follows the activity's current configuration.
        return activity.getString(item.asLabelResId())
    }
}
