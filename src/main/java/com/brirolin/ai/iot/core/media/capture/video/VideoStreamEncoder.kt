/*
 * Images go in through enqueue and come back as frames or errors through the VideoEncodeObserver
 * that was set. codecType names what those frames contain.
 */
package com.brirolin.ai.iot.core.media.capture.video

/**
 * Encodes I420 images into video frames of one codec.
 */
interface VideoStreamEncoder {
    fun codecType(): CodecType

    fun setVideoEncodeObserver(observer: VideoEncodeObserver)

    fun startEncode(settings: VideoEncodeSettings)

    fun stopEncode()

    /** Queues one I420 image; blocks while the queue is full. */
    @Throws(InterruptedException::class)
    fun enqueue(data: ByteArray)
}
