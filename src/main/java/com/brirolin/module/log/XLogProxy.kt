/*
 * Writes timestamped log lines to a per-day file in the folder init chose, rotating when the date
 * changes. State lives in one object and the writing methods are synchronized, which also guards
 * the two SimpleDateFormats.
 */
package com.brirolin.module.log

import android.content.Context
import com.brirolin.base.toolkit.FileUtil
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The SDK's log files: one file per day, named tglog__yyyyMMdd.xlog under files/xlog (the form
 * XLogCleaner expects), written by TGLog, flushed and zipped for troubleshooting.
 */
object XLogProxy {

    private var dir: File? = null
    private var writer: Writer? = null
    private var day: String = ""
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val lineFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (dir != null) return
        dir = File(context.filesDir, "xlog").apply { mkdirs() }
        XLogCleaner.execute(listOf(dir!!))
    }

    @JvmStatic
    @Synchronized
    fun append(level: String, tag: String?, message: String?) {
        val d = dir ?: return
        val now = Date()
        val today = dayFormat.format(now)
        try {
            // The first line whose date formats differently closes the old writer and opens the
            // new day's file in append mode, so a restart on the same day continues that file.
            if (writer == null || today != day) {
                writer?.close()
                day = today
                writer = FileWriter(File(d, "tglog__$today.xlog"), true)
            }
            writer!!.write("${lineFormat.format(now)} $level/$tag: $message\n")
        } catch (e: Exception) {
            // A failed write clears the writer so the next call opens the file again; the failing
            // line is lost.
            writer = null
        }
    }

    @JvmStatic
    @Synchronized
    fun notifyFlush(context: Context) {
        try {
            writer?.flush()
        } catch (ignored: Exception) {
        }
    }

    /** Flushes and zips the log folder; returns the zip (in the cache folder). */
    @JvmStatic
    fun export(context: Context): File {
        notifyFlush(context)
        val source = dir ?: File(context.filesDir, "xlog").apply { mkdirs() }
        val zip = File(context.cacheDir, "xlog-export.zip")
        // Zipping holds the lock so no append writes mid-zip; if init never ran, the folder is
        // created and zipped as it is.
        synchronized(this) {
            FileUtil.zip(source.absolutePath, zip.absolutePath)
        }
        return zip
    }
}
