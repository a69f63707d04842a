/*
 * Receives an encoder's encoded frames and its error reports.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * Output of a [VideoStreamEncoder], told on the encoder's thread.
 */
interface VideoEncodeObserver {
    fun onEncodeError(code: Int, message: String)

    fun onFramePrepared(frame: VideoFrame)
}
