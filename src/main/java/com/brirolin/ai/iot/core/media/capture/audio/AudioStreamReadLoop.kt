/*
 * Body of an AudioStreamCapture's reading loop. It starts the capture's AudioRecord, then, until
 * started turns false, reads samples and runs them through customAudioProcessors in list order. It
 * encodes the result with audioEncoder and passes the bytes to audioCaptureObserver. It returns
 * without reading when there is no recorder or the recorder failed to initialise.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import android.media.AudioRecord
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging

/**
 * Reads the microphone of an [AudioStreamCapture] while it is started: each buffer passes its
 * custom processors, is encoded and handed to its observer.
 */
internal class AudioStreamReadLoop(private val capture: AudioStreamCapture) : Runnable {

    override fun run() {
        val record = capture.audioRecord ?: return
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            MediaCaptureLogging.i(TAG, "[run] recorder not initialised.")
            return
        }
        record.startRecording()
        val samples = ShortArray(maxOf(capture.bufferSize / 2, 160))
        while (capture.started) {
            val read = record.read(samples, 0, samples.size)
            if (read <= 0) {
                Thread.sleep(10)
                continue
            }
            // Trimmed to the samples actually read, so processors and the encoder see no leftover
            // data from a longer earlier read.
            var data = samples.copyOf(read)
            for (processor in capture.customAudioProcessors) {
                data = processor.process(data)
            }
            capture.audioCaptureObserver?.onAudioCaptured(capture.audioEncoder.process(data, data.size))
        }
        MediaCaptureLogging.i(TAG, "[run] stopped.")
    }

    companion object {
        private const val TAG = "TMEDIA_AudioStreamReadLoop_"
    }
}
