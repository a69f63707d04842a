package com.brirolin.ai.iot.core.media.capture.video

/**
 * What a [VideoStreamEncoder] produces.
 *
 * @property bitrate bits per second
 */
data class VideoEncodeSettings(
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val bitrate: Int,
    val keyFrameIntervalSec: Int,
)
