/*
 * Holds a screen's width, height and codec type as one immutable value.
 */
package com.braradex.app.device.utils

import com.brirolin.ai.iot.core.media.capture.video.CodecType

data class ScreenConfigure(
    val width: Int,
    val height: Int,
    val codecType: CodecType
)
