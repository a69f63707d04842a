/*
 * Appends raw byte chunks to a file in external storage named after a prefix and the start time.
 * When finished, it renames the file with the elapsed seconds. Calls go start(), then any number
 * of enqueue(), then finish(). enqueue before start or after finish writes nothing. Each enqueue
 * opens the file in append mode, writes one chunk and closes it.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class AudioSourceExporter(
    private val context: Context,
    private val prefix: String
) {

    private var enabled = false
    private var fileName = ""
    private var file: File? = null
    private var startTime = 0L

    fun start() {
        val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ActivityCompat.checkSelfPermission(context, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Throws before any state changes, so enabled stays false and later enqueue calls are
            // ignored.
            throw IllegalStateException("No permission: WRITE_EXTERNAL_STORAGE !")
        }
        enabled = true
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        val now = format.format(Date())
        fileName = "${prefix}_$now"
        val path = Environment.getExternalStorageDirectory().path
        file = File(path, fileName)
        // A file with the same name, from a start within the same second, is removed so appends
        // begin from an empty file.
        if (file!!.exists()) {
            file!!.delete()
        }
        startTime = System.currentTimeMillis()
    }

    fun enqueue(data: ByteArray) {
        if (!enabled) {
            return
        }
        try {
            FileOutputStream(file, true).use {
                it.write(data)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun finish(): File {
        enabled = false
        // Whole seconds only, for example 65400 ms gives 65.
        val stime = (System.currentTimeMillis() - startTime) / 1000

        startTime = 0
        var fname = fileName
        // If nothing was written the file does not exist, so the name keeps no suffix. The result
        // is then prefix_yyyyMMddHHmmss rather than prefix_yyyyMMddHHmmss_65s.data.
        if (file != null && file!!.exists()) {
            fname = "${fileName}_${stime}s.data"
        }
        val result = File(file?.parentFile, fname)
        file?.renameTo(result)

        Log.i("TMEDIA_MediaSourceDataWriter_", "finish: $result")
        return result
    }
}
