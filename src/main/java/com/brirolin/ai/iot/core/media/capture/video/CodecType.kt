/*
 * Names the codec an encoder produces and a VideoFrame carries.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * Video codecs of the capture and play path.
 */
enum class CodecType {
    AVC,
    HEVC,
    MJPEG
}
