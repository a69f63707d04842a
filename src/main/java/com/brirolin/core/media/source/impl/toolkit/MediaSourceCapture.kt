/*
 * Records frames from a media source into a file on external storage named after the device id and
 * the start time. start sets the target path and deletes any existing entry with that name. While
 * recording, enqueue writes each frame according to its codec: G711A audio is decoded to 16-bit
 * little-endian PCM, MJPEG frames become separate JPEG files inside a directory, and any other
 * payload is appended raw. finish stops recording and renames the output using the duration in
 * seconds and a suffix chosen from the codec, so the name reflects the codec of the last frame
 * written.
 */
package com.brirolin.core.media.source.impl.toolkit

import android.content.Context
import android.os.Environment
import com.brirolin.core.media.source.MediaFrame
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.G711Code
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Capture MediaSource data to local file
 */
class MediaSourceCapture(private val context: Context, private val deviceId: String) {

    private var file: File? = null
    private var recording: Boolean = false
    /**
     * Codec of the most recent frame; only its low 16 bits are compared.
     */
    private var codec: Int = 0
    private var startTimestamp: Long = 0
    private var lastTimestamp: Long = 0
    private var baseName: String = ""

    companion object {
        private const val TAG = "MediaSourceDataWriter_"
    }

    fun finish(): File {
        recording = false
        TGLog.i(TAG, "finish: ......")
        TGLog.i(TAG, "finish: codec = 0x${codec.toString(16)}")
        // The timestamp difference divided by 1000 and truncated: 1000 to 13500 gives 12.
        val secs: Long = ((lastTimestamp - startTimestamp) / 1000)
        startTimestamp = 0
        lastTimestamp = 0
        var newName = baseName
        if (file != null && file!!.exists()) {
            // Codecs 78 and 80 both get .h264, and the MJPEG directory gets no extension.
            if ((codec and 0xffff) == 78 || (codec and 0xffff) == 80) {
                newName = "${baseName}_${secs}s.h264"
            } else if ((codec and 0xffff) == 79) {
                newName = "${baseName}_${secs}s_MJPEG"
            } else if ((codec and 0xffff) == 138) {
                newName = "${baseName}_${secs}s.pcm"
            } else {

                newName = "${baseName}_${secs}s.data"
            }
        }
        // If nothing was written, the name stays baseName, and the returned File points at a path
        // that was never created.
        val localFile = File(file?.parentFile, newName)
        file?.renameTo(localFile)

        TGLog.i(TAG, "finish: localFile = $localFile")
        return localFile
    }

    fun start() {
        recording = true
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        baseName = "${deviceId}_${formatter.format(date)}"
        val docDir = Environment.getExternalStorageDirectory()
        file = File(docDir.path, baseName)
        TGLog.i(TAG, "start: ...")
        TGLog.i(TAG, "start: localFile = $file")
        if (file != null && file!!.exists()) {
            //there is file with same name
            TGLog.i(TAG, "start: remove existing file")
            file?.delete()
        }
    }

    fun enqueue(mediaFrame: MediaFrame) {
        if (!recording) {
            return
        }
        // Zero acts as "unset", so a first frame stamped 0 leaves the start to be taken from the
        // next frame.
        if (startTimestamp == 0L) {
            startTimestamp = mediaFrame.data!!.timestamp!!
        }
        lastTimestamp = mediaFrame.data!!.timestamp!!
        try {
            codec = mediaFrame.data!!.mediaCodec!!
            // G711A audio is decoded to PCM
            if ((codec and 0xffff) == 138) {
                // The decoder produces one 16-bit sample per input byte, so a 320-byte frame gives
                // 320 samples and 640 output bytes.
                val shortBuf = ShortArray(mediaFrame.data!!.data!!.size)
                val input = mediaFrame.data!!.data

                G711Code.G711aDecoder(shortBuf, input, shortBuf.size)


                val byteBuffer = ByteArray(shortBuf.size * 2)
                ByteBuffer.wrap(byteBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    .put(shortBuf)

                // Each frame opens the file in append mode, and use closes it after the write.
                val pcmStream: OutputStream = FileOutputStream(file, true)
                pcmStream.use { it.write(byteBuffer) }

            } else if ((codec and 0xffff) == 79) {
                // MJPEG frames are written as separate images into a directory
                if (file == null || !file!!.exists()) {
                    file?.mkdir()
                }
                val imgFile = File(file, "$lastTimestamp.jpg")
                val stream: OutputStream = FileOutputStream(imgFile, false)
                stream.use { it.write(mediaFrame.data!!.data) }


            } else {
                val stream: OutputStream = FileOutputStream(file, true)
                stream.use { it.write(mediaFrame.data!!.data) }
            }

        } catch (ex: Throwable) {
            ex.printStackTrace()
            TGLog.i(TAG, "write: ERROR $ex")
        }
    }
}
