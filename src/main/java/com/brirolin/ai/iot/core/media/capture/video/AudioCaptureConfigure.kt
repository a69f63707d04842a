/*
 * Settings and callbacks for audio capture. The defaults ask for 8000 Hz mono 16-bit PCM from the
 * microphone, so 20 ms of audio is 160 samples or 320 bytes.
 */
package com.brirolin.ai.iot.core.media.capture.video

import android.media.AudioFormat
import android.media.MediaRecorder

/**
 * Microphone settings of an audio capture.
 */
data class AudioCaptureConfigure(
    val audioSource: Int = MediaRecorder.AudioSource.MIC,
    val sampleRateInHz: Int = 8000,
    val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
)

/**
 * Told by an audio capture on its thread.
 */
interface AudioCaptureObserver {
    fun onCaptureStarted()

    fun onCaptureStopped()

    /** One encoded chunk of the captured audio. */
    fun onAudioCaptured(data: ByteArray)
}
