/*
 * Produces simulated media frames on a background thread: one JPEG image of the bitmap is repeated
 * as every video frame, and successive 320-byte chunks of the file at path become G711A audio
 * frames. start launches a FrameProducer loop that runs while isStarted is set and offset is not
 * -1, advancing the timestamp each pass and notifying listeners when produceEnabled is set. offset
 * is shared between the loop and readAudioFrame: reaching the end of the file sets it to -1, which
 * ends the loop.
 */
package com.brirolin.core.media.source.impl.simulation

import android.graphics.Bitmap
import android.util.Log
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.tg.data.http.entity.AVFrames
import java.io.ByteArrayOutputStream
import java.io.RandomAccessFile

class SimulateMediaSource(private val path: String, private val bitmap: Bitmap) : MediaSource() {

    private var thread: Thread? = null
    private var runnable: Runnable? = null
    private var bytes: ByteArray? = null
    /**
     * Byte position of the next audio chunk, or -1 once no full chunk remains.
     */
    private var offset: Long = 0
    private var isStarted = false
    private var timestamp: Long = 0
    private val BUF_LEN = 320

    // 25 frame per second
    private val frameInteval = 1000 / 25

    private fun readAudioFrame(timestamp: Long): MediaFrame? {
        return try {
            // The file is reopened on every call and closed once the chunk has been read.
            val raf = RandomAccessFile(path, "rw")
            val buffer = ByteArray(BUF_LEN)
            val bytesRead: Int = raf.use {
                // Only full chunks are read: a 1000-byte file yields chunks at 0, 320 and 640,
                // then 960 + 320 > 1000 returns -1 and the last 40 bytes are skipped.
                if ((offset + BUF_LEN) <= raf.length()) {
                    raf.seek(offset)
                    raf.read(buffer, 0, BUF_LEN)
                } else {
                    -1
                }
            }
            if (bytesRead != -1) {
                offset += BUF_LEN.toLong()
                val result = AVFrames(2, buffer, timestamp)
                // G711A
                result.setMediaCodec(138)
                MediaFrame(result)
            } else {
                offset = -1
                null
            }
        } catch (ex: Throwable) {
            // An I/O error returns null without moving offset, so the next pass retries the same
            // chunk.
            null
        }
    }

    private fun encodeVideoFrame(timestamp: Long): MediaFrame {
        // The bitmap is compressed once at quality 100, and the cached bytes are reused for every
        // later video frame.
        if (bytes == null) {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            bytes = baos.toByteArray()
        }
        val result = AVFrames(1, bytes!!, timestamp)
        // MJPEG
        result.setMediaCodec(79)
        return MediaFrame(result)
    }

    fun start() {
        if (isStarted) {
            return
        }
        isStarted = true
        offset = 0
        // The thread ends on its own once stop clears isStarted or the audio data runs out.
        Thread(FrameProducer()).start()
    }

    fun stop() {
        isStarted = false
        offset = 0
    }

    inner class FrameProducer : Runnable {
        override fun run() {
            while (isStarted && offset != -1L) {
                Thread.sleep(10)
                timestamp += frameInteval

                // Each pass emits one video frame and then at most one audio frame, both with the
                // same timestamp.
                if (produceEnabled) {
                    val frame = encodeVideoFrame(timestamp)

                    android.util.Log.i("SimulateMediaSource_", "======run: ${frame.data.timestamp} ${frame.data.data.size}")
                    notifyVideoFrame(frame)
                }

                if (produceEnabled) {
                    val frame = readAudioFrame(timestamp)
                    if (frame != null) {
                        android.util.Log.i("SimulateMediaSource_", "run: ${frame.data.timestamp} ${frame.data.data.size}")
                        notifyAudioFrame(frame)
                    }
                }
            }
        }
    }
}
