/*
 * One chunk of bytes passed to AudioCapture observers.
 */
package com.brirolin.ai.iot.core.media.capture.audio

internal data class MediaFrame(val data: ByteArray)
