/*
 * Loops on AudioCapture's shared state. It polls started, reads from recorder, and posts each
 * chunk through notifyFrame until started turns false.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads [AudioCapture]'s recorder while it is started and hands each buffer, as 16-bit little
 * endian PCM, to its observers.
 */
@Suppress("DEPRECATION")
internal class AudioCaptureLoop : Runnable {

    override fun run() {
        // Takes half of bufferSize in bytes as 16-bit samples, at least 160. A bufferSize of 640
        // gives 320 samples.
        val samples = ShortArray(maxOf(AudioCapture.bufferSize / 2, 160))
        while (AudioCapture.started) {
            val read = AudioCapture.recorder.read(samples, 0, samples.size)
            if (read <= 0) {
                Thread.sleep(10)
                continue
            }
            val bytes = ByteArray(read * 2)
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, 0, read)
            AudioCapture.notifyFrame(MediaFrame(bytes))
        }
    }
}
