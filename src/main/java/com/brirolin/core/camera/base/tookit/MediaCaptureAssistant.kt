/*
 * Dumps live media to disk for debugging: audio that was played, received and sent, plus raw video
 * frames per camera, each appended under the root given to start. Every enqueue method does
 * nothing unless enabled is set and a root exists. Each creates its target lazily on first use,
 * then hands the bytes to appendBytes. appendBytes appends to a regular file or, for MJPEG, writes
 * one numbered JPEG per frame into a directory. Failures are caught and at most logged, so callers
 * on media paths are not interrupted.
 */
package com.brirolin.core.camera.base.tookit

import com.tg.appcommon.android.TGLog
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object MediaCaptureAssistant {

    /**
     * Set only through start and stop, and every enqueue method checks it first.
     */
    var enabled = false
        private set

    private var rootDir: File? = null
    private var receivedAudioFile: File? = null
    private var playedAudioFile: File? = null
    private var sentAudioFile: File? = null

    /**
     * One target per camera index, fixed by the codec of the first frame seen for that index.
     */
    private val videoFiles: HashMap<Int, File> = HashMap()

    /**
     * One flag shared by all camera indexes. Frames are dropped until the first H.264/H.265 key
     * frame or any MJPEG frame arrives, so a dump begins at a key frame rather than mid-stream.
     */
    private var videoStarted = false

    /**
     * Names the next JPEG in an MJPEG directory. start resets it to 0, so a new session writes
     * 0.jpg, 1.jpg and so on.
     */
    private var jpegCounter = 0L

    /**
     * A path that is not a regular file, including one that does not exist yet, is treated as a
     * directory and gets a new file named from jpegCounter. Errors are logged, not thrown.
     */
    private fun appendBytes(file: File, bs: ByteArray) {
        try {
            if (file.isFile) {
                FileOutputStream(file, true).use { it.write(bs) }
            } else {
                FileOutputStream(File(file, "${jpegCounter++}.jpg"), true).use { it.write(bs) }
            }
        } catch (e: Throwable) {
            TGLog.i("MediaCaptureAssistant_", "[enqueue] ERROR $e")
        }
    }

    /**
     * The later createNewFile calls need this root to exist. Their exceptions are swallowed by the
     * enqueue methods.
     */
    fun start(root: File) {
        enabled = true
        jpegCounter = 0L
        rootDir = root
    }

    fun stop() {
        enabled = false
        rootDir = null
    }

    fun enqueuePlayedAudio(pcmData: ShortArray) {
        if (!enabled) return
        val rootDir = rootDir ?: return
        try {
            if (playedAudioFile == null) {
                playedAudioFile = File(rootDir, "received_audio_play.pcm").apply {
                    createNewFile()
                }
            }
            playedAudioFile?.apply {
                // Each 16-bit sample takes two little-endian bytes. So 160 samples become 320
                // bytes, and the sample 0x1234 is written as 0x34 then 0x12.
                val byteArray = ByteArray(pcmData.size * 2)
                ByteBuffer.wrap(byteArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .put(pcmData)
                appendBytes(this, byteArray)
            }

        } catch (_: Throwable) {
        }
    }

    fun enqueueReceivedAudio(pcmData: ShortArray) {
        if (!enabled) return
        val rootDir = rootDir ?: return
        try {
            if (receivedAudioFile == null) {
                receivedAudioFile = File(rootDir, "received_audio_origin.pcm")
                    .apply {
                        createNewFile()
                    }
            }
            receivedAudioFile?.let {
                // Recreates the file if it was deleted while capture was running, and logs whether
                // that worked.
                if (!it.exists()) {
                    TGLog.i(
                        "MediaCaptureAssistant_",
                        "[enqueueReceivedAudio] enqueue, but not exist."
                    )
                    it.createNewFile()
                    TGLog.i(
                        "MediaCaptureAssistant_",
                        "[enqueueReceivedAudio] enqueue, but not exist. fix: ${it.exists()}"
                    )
                }
                val byteArray = ByteArray(pcmData.size * 2)
                ByteBuffer.wrap(byteArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .put(pcmData)
                appendBytes(it, byteArray)
            }

        } catch (_: Throwable) {
        }
    }

    fun enqueueReceivedVideo(codec: Int, keyFrame: Boolean, data: ByteArray, cameraIndex: Int = 0) {
        if (!enabled) return
        val rootDir = rootDir ?: return
        try {
            if (!videoFiles.containsKey(cameraIndex)) {
                // The codec is compared after truncation to Short: 78 picks .h264, 80 picks .h265,
                // 79 picks .mjpeg, and anything else gets .unknown.
                val ext = if (codec.toShort() == 78.toShort()) {
                    ".h264"
                } else if (codec.toShort() == 80.toShort()) {
                    ".h265"
                } else if (codec.toShort() == 79.toShort()) {
                    ".mjpeg"
                } else {
                    ".unknown"
                }
                val fileName = "received_video_${cameraIndex}${ext}"
                val file = File(rootDir, fileName)
                // MJPEG gets a directory so that appendBytes writes each frame as its own JPEG.
                // Other codecs get one growing file.
                if (file.name.endsWith(".mjpeg")) {
                    TGLog.i(
                        "MediaCaptureAssistant_",
                        "[enqueueReceivedVideo] craete dir ret = ${file.mkdirs()}, ${file.absolutePath}"
                    )
                } else {
                    TGLog.i(
                        "MediaCaptureAssistant_",
                        "[enqueueReceivedVideo] craete file ret = ${file.createNewFile()}, ${file.absolutePath}"
                    )
                }
                // The frame that creates the target is not itself written. Writing starts with the
                // next call for this index.
                videoFiles[cameraIndex] = file
            } else {
                if (!videoStarted) {
                    if (keyFrame) {
                        if (codec.toShort() == 78.toShort() || codec.toShort() == 80.toShort()) {
                            videoStarted = true
                        }
                    }
                    if (codec.toShort() == 79.toShort()) {
                        videoStarted = true
                    }
                }
                if (videoStarted) {
                    videoFiles[cameraIndex]?.apply {
                        if (!this.exists()) {
                            TGLog.i(
                                "MediaCaptureAssistant_",
                                "[enqueueReceivedVideo] enqueue, but not exist."
                            )
                            // Recreation must match what appendBytes expects: MJPEG needs a
                            // directory again, and other codecs need a file.
                            if (codec.toShort() == 79.toShort()) {
                                this.mkdirs()
                            } else {
                                this.createNewFile()
                            }
                            TGLog.i(
                                "MediaCaptureAssistant_",
                                "[enqueueReceivedVideo] enqueue, but not exist. fix: ${this.exists()}"
                            )
                        }
                        appendBytes(this, data)
                    }
                }
            }
        } catch (e: Throwable) {
            TGLog.d("MediaCaptureAssistant_", "[enqueueReceivedVideo] ERROR $e")
        }
    }

    fun enqueueSentAudio(pcmData: ByteArray) {
        if (!enabled) return
        val rootDir = rootDir ?: return
        try {
            if (sentAudioFile == null) {
                sentAudioFile = File(rootDir, "sent_audio.pcm").apply {
                    createNewFile()
                }
            }
            sentAudioFile?.apply {
                // Sent audio arrives as bytes already, so it is appended as given without the
                // sample conversion used for the other audio streams.
                appendBytes(this, pcmData)
            }
        } catch (_: Throwable) {
        }
    }
}
