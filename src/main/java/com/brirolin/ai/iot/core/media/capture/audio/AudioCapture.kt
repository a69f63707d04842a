/*
 * Keeps one microphone AudioRecord (8000 Hz, mono, 16-bit PCM), built once when the object is
 * first used, and passes MediaFrame objects to registered observers. start() begins recording and
 * runs an AudioCaptureLoop on a new thread. That loop and every caller share this object's
 * recorder, flag and observer set. notifyFrame runs each observer under the same lock that guards
 * observer registration.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.util.Consumer

@Deprecated("")
internal object AudioCapture {

    var started = false

    /**
     * The minimum buffer size reported by getMinBufferSize for this rate, channel and format, set
     * in init.
     */
    internal val bufferSize: Int

    internal val recorder: AudioRecord
    private var captureLoop: AudioCaptureLoop? = null

    /** Observers **/

    private val observers = HashSet<Consumer<MediaFrame>>()
    /**
     * Guards the observer set, so adding, removing and notifying never overlap.
     */
    private val lock = Any()

    fun observeFrame(l: Consumer<MediaFrame>) {
        synchronized(lock) {
            if (!observers.contains(l)) {
                observers.add(l)
            }
        }
    }

    fun unObserveFrame(l: Consumer<MediaFrame>) {
        synchronized(lock) {
            if (observers.contains(l)) {
                observers.remove(l)
            }
        }
    }

    /**
     * Observers run on the caller's thread while the lock is held, so observeFrame or
     * unObserveFrame from another thread waits until every observer has returned.
     */
    internal fun notifyFrame(frame: MediaFrame) {
        synchronized(lock) {
            for (observer in observers) {
                observer.accept(frame)
            }
        }
    }

    /** Recorder opts **/

    fun start() {
        // A recorder that could not be set up (for example, without microphone permission) leaves
        // start() doing nothing.
        if (recorder.state == AudioRecord.STATE_UNINITIALIZED) {
            return
        }
        if (started) {
            return
        }

        started = true
        recorder.startRecording()
        captureLoop = AudioCaptureLoop()
        Thread(captureLoop!!).start()
    }

    fun stop() {
        if (!started) {
            return
        }
        started = false
        if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop()
        }
        recorder.release()
    }

    init {
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        val sampleRateInHz = 8000
        bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRateInHz,
            channelConfig, audioFormat, bufferSize
        )
    }
}
