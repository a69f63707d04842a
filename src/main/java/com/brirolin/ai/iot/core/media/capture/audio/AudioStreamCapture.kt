/*
 * Opens a new AudioRecord from a caller-supplied configuration on each start and hands this
 * instance to an AudioStreamReadLoop on its own thread. That loop reaches the recorder, buffer
 * size, processors, encoder and observer through this object's fields. The started flag makes
 * repeated start or stop calls return early. stop() stops recording if it is active, tells the
 * observer, then releases the recorder.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import android.media.AudioRecord
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.AudioCaptureConfigure
import com.brirolin.ai.iot.core.media.capture.video.AudioCaptureObserver
import java.util.LinkedList

private const val TAG = "TMEDIA_AudioStreamCapture_"

/**
 * 音频流捕捉类
 */
class AudioStreamCapture {

    var started = false

    /**
     * Recomputed on every start from that call's sample rate, channel and format.
     */
    internal var bufferSize: Int = 0

    internal var audioRecord: AudioRecord? = null

    private var readLoop: AudioStreamReadLoop? = null

    var audioCaptureObserver: AudioCaptureObserver? = null

    val customAudioProcessors = LinkedList<AudioProcessor>()

    /**
     * G.711 A-law by default; it can be replaced before start.
     */
    var audioEncoder: AudioEncoder = G711AEncoder()

    fun start(audioCaptureConfigure: AudioCaptureConfigure) {
        if (started) {
            MediaCaptureLogging.i(TAG, "[start] already started.")
            return
        }
        // Set before the recorder is built, so a second start returns early even while the first
        // is still setting up.
        started = true
        MediaCaptureLogging.i(TAG, "[start] ...")
        bufferSize = AudioRecord.getMinBufferSize(
            audioCaptureConfigure.sampleRateInHz,
            audioCaptureConfigure.channelConfig,
            audioCaptureConfigure.audioFormat
        )

        audioRecord = AudioRecord(
            audioCaptureConfigure.audioSource,
            audioCaptureConfigure.sampleRateInHz,
            audioCaptureConfigure.channelConfig,
            audioCaptureConfigure.audioFormat, bufferSize
        )
        // The observer hears onCaptureStarted before the read thread begins.
        audioCaptureObserver?.onCaptureStarted()
        readLoop = AudioStreamReadLoop(this)
        Thread(readLoop).start()
    }

    fun stop() {
        if (!started) {
            MediaCaptureLogging.i(TAG, "[stop] not started.")
            return
        }
        started = false
        MediaCaptureLogging.i(TAG, "[stop] ...")
        if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord?.stop()
        }
        audioCaptureObserver?.onCaptureStopped()
        // Released on every stop; the next start builds a fresh AudioRecord.
        audioRecord?.release()
    }
}
