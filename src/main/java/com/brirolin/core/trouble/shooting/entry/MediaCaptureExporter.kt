/*
 * Runs a diagnostic capture session. When the session ends, it bundles the captured media, the
 * exported runtime logs and a debugging QR image into one zip and uploads it. Each startOrFinish
 * call switches between starting a capture into a time-named directory and finishing it; finishing
 * passes that directory to the export chain through exportDir. exportLogs flushes the logs, and
 * doExport then runs on a pool thread two seconds later to copy, zip, delete the raw directory and
 * submit the upload. Listener progress climbs 10, 20, 30, 40, 50, and upload progress is then
 * scaled into 50 to 100.
 */
package com.brirolin.core.trouble.shooting.entry

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import com.brirolin.base.toolkit.FileUtil
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.base.toolkit.size
import com.brirolin.core.camera.base.tookit.MediaCaptureAssistant
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcode
import com.brirolin.core.trouble.shooting.upload.CloudFileUpload
import com.brirolin.module.log.XLogProxy
import com.tg.appcommon.android.TGLog

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MediaCaptureExporter(private val context: Context) {

    var progressListener: ProgressListener? = null
    /**
     * True while a capture is running. startOrFinish reads it to choose a branch and flips it only
     * at its very end, so it still holds the old state during the call.
     */
    var mediaCapturing = false
    /**
     * Directory of the current capture session. It is replaced each time a capture starts and is
     * left in place when the capture finishes.
     */
    private var captureDir: File? = null
    /**
     * Snapshot of captureDir taken when a capture finishes and read by doExport on a pool thread.
     * Starting a new capture replaces only captureDir, so an export that is already scheduled
     * keeps its own directory.
     */
    @Volatile
    private var exportDir: File? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Start time in MMdd_HHmm form, for example 0315_1422. It names the capture directory and is
     * written into the timing file when the capture ends.
     */
    private var startTime: String = ""

    private fun notifyStart() {
        progressListener?.onStart()
        progressListener?.onUpdate(10, "logging export...")
    }

    private fun notifyError(e: Throwable) {
        progressListener?.onFinish(false, "Error: ${e.message}")
    }

    /**
     * Runs on a pool thread. It asks the logger to flush, then uses the main looper only as a
     * timer: the 20% notice is posted after 1000 ms, and doExport starts after 1000 + 1000 = 2000
     * ms, which gives the flush that long before the log is exported.
     */
    private fun exportLogs() {
        TGLog.i(TAG, "[export]   wait for logging export finish ...")

        // 1. 触发日志刷盘
        XLogProxy.notifyFlush(context)

        val SAFETY_TIMEOUT = 1000
        val LOG_EXPORT_DELAY = 1000

        // 2. 通知开始刷盘（UI 提示）
        Handler(Looper.getMainLooper()).postDelayed({
            requestFlushNotice()
        }, SAFETY_TIMEOUT.toLong())

        // 3. 延迟 2 秒执行打包导出
        Handler(Looper.getMainLooper()).postDelayed({
            exportInBackground()
        }, (SAFETY_TIMEOUT + LOG_EXPORT_DELAY).toLong())
    }


    private fun notifyLoggingExportFailed(e: Throwable) {
        progressListener?.onFinish(false, "Logging export failed: ${e.message}")
    }

    private fun exportInBackground() {
        TGThreadPool.execute {
            doExport()
        }
    }

    private fun doExport() {
        // Reads the volatile snapshot once, so the whole export works on one directory even if a
        // new capture begins meanwhile.
        val captureDir = exportDir
        try {
            handler.post { notifyLoggingExported() }
            val sourceLogFile = XLogProxy.export(context)
            TGLog.i(TAG, "[export]   logging export done: $sourceLogFile")

            val targetLoggingFile = File(captureDir, "runtime-logging.zip")

            // The QR image is optional: if createBitmap returns nothing or reports no success, the
            // export continues without it. Otherwise it is written as a quality-100 JPEG into the
            // capture directory, so it ends up in the zip.
            val response = DebuggingQrcode.createBitmap()
            if (response != null && response.success) {
                val targetDebuggingQrcodeFile = File(captureDir, "debugging-qrcode.jpg")
                val fos = FileOutputStream(targetDebuggingQrcodeFile)
                fos.use {
                    response.data?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    TGLog.i(
                        TAG,
                        "[export]   debugging qrcode create done: $targetDebuggingQrcodeFile"
                    )
                }
            }

            // A copy failure is reported to the listener but not rethrown. The existence and size
            // check below then decides whether packaging goes on.
            try {
                FileUtil.copyFile(sourceLogFile, targetLoggingFile)
            } catch (e: Throwable) {
                handler.post { notifyLoggingExportFailed(e) }
            }

            TGLog.i(TAG, "[export]   targetLoggingFile = ${targetLoggingFile.absolutePath}")

            // A missing or empty copy ends the export here, before any zip is made and before the
            // capture directory is deleted.
            if (!targetLoggingFile.exists() || targetLoggingFile.length() <= 0) {
                TGLog.i(TAG, "[export]   target logging file copy failed")
                return
            }

            // ✅ 开始打包前通知 UI
            handler.post { notifyZipStart() }

            TGLog.i(TAG, "[export]   file to zip under ${captureDir?.absolutePath}")
            captureDir?.listFiles()?.forEach {
                TGLog.i(TAG, "[export]      |__ ${it.name} (${size(it)})")
            }

            // The zip is written beside the capture directory, so tg-assistant/0315_1422 becomes
            // tg-assistant/0315_1422.zip, outside the directory being zipped.
            val zipDir = File(captureDir?.parent!!)
            val zipOutputFile = File(zipDir, "${captureDir?.name}.zip")

            FileUtil.zip(captureDir?.absolutePath!!, zipOutputFile.absolutePath)

            if (zipOutputFile.exists() && zipOutputFile.length() > 0) {
                TGLog.i(
                    TAG,
                    "[export]   final zip file Ready: ${zipOutputFile.length() / 1024} KB"
                )
                handler.post { notifyZipped() }

                // The raw capture directory is deleted only once a non-empty zip exists. From then
                // on, the zip is the only copy of the session.
                FileUtil.deleteDirectory(captureDir?.absolutePath!!)
                TGLog.i(TAG, "[export]  captureRoot delete = ${captureDir?.exists() == false}")

                CloudFileUpload.submit(context, zipOutputFile, zipOutputFile.name, object :
                    CloudFileUpload.Observer {
                    override fun onStart() {
                        TGLog.i(TAG, "[export]   Uploading start ...")
                    }

                    override fun onUpdate(progress: Int, s: String) {
                        handler.post {
                            // Maps upload progress from 0–100 onto the second half of the bar: 0
                            // gives 50, 40 gives 70 and 100 gives 100.
                            progressListener?.onUpdate(
                                (progress * 0.5 + 50).toInt(), s
                            )
                        }
                    }

                    override fun onFinish(res: Boolean, path: String) {
                        TGLog.i(TAG, "[export]   Uploading onFinish $res, $path")
                        // Only a successful upload deletes the zip; after a failure it stays
                        // beside the other capture directories.
                        if (res) {
                            zipOutputFile.delete()
                        }
                        TGLog.i(TAG, "[export]  finalZipFile delete = ${!zipOutputFile.exists()}")

                        // The final result is delayed by 1000 ms, and every ".zip" in the reported
                        // path is removed before it reaches the listener.
                        handler.postDelayed({
                            progressListener?.onFinish(res,
                                path.replace(".zip", "")
                            )
                        }, 1000)
                    }
                })
                TGLog.i(TAG, "[export]   Uploading ...")

            } else {
                handler.post { notifyPackagingFailed() }
                TGLog.i(TAG, "[export]   final zip file Create failed")
            }
        } catch (e: Throwable) {
            TGLog.i(TAG, "[export]   target logging file copy failed: $e")
            handler.post { notifyError(e) }
        }
    }




    private fun notifyZipStart() {
        progressListener?.onUpdate(40, "Export logging...")
    }

    private fun notifyZipped() {
        progressListener?.onUpdate(50, "Export logging...")
    }

    private fun notifyPackagingFailed() {
        progressListener?.onFinish(false, "packaging failed.")
    }

    private fun notifyLoggingExported() {
        progressListener?.onUpdate(30, "logging export...")
    }

    private fun requestFlushNotice() {
        handler.post { notifyFlushing() }
    }

    private fun notifyFlushing() {
        progressListener?.onUpdate(20, "logging export...")
    }


    fun startOrFinish() {
        // Finishing branch: restores log level 3 unless runtime debug mode is on, stops the
        // capture, snapshots the directory into exportDir and records the start and end times in a
        // text file inside it. It then starts the export chain on a pool thread.
        if (mediaCapturing) {
            if (!RuntimeLogging.debugMode) {
                TGLog.setLogLevel(GlobalApplicationContext.application(), 3)
                TGLog.i(TAG, "[export] not logging debug mode, recover to TYPE_INFO")
            } else {
                TGLog.i(TAG, "[export] NOW under logging debug mode, keep use TYPE_VERBOSE")
            }
            TGLog.i(TAG, "[export] ...")

            handler.post { notifyStart() }

            // Only a session that actually started has a capture to stop.
            if (captureDir != null) {
                MediaCaptureAssistant.stop()
            }
            val captureRoot = captureDir
            exportDir = captureRoot
            if (captureRoot != null) {
                // The end time uses a fuller format than startTime, adding the year and seconds.
                val endTime = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val txtFile = File(captureRoot, "采集时间点.txt")
                txtFile.writeText("$startTime 至 $endTime")
            }
            TGLog.i(TAG, "[export]   ${captureDir?.absolutePath}")
            captureDir?.listFiles()?.forEach {
                TGLog.i(TAG, "[export]      |__ ${it.name} (${it.length() / 1024} KB)")
            }

            TGThreadPool.execute {
                exportLogs()
            }
        } else {
            // Starting branch: sets log level 1, which the finishing branch resets to 3 unless
            // debug mode is on. It then creates filesDir/tg-assistant/<startTime> and starts
            // MediaCaptureAssistant recording into it.
            TGLog.setLogLevel(GlobalApplicationContext.application(), 1)
            startTime = SimpleDateFormat("MMdd_HHmm", Locale.getDefault()).format(Date())

            captureDir =
                File(File(context.filesDir, "tg-assistant"), startTime).apply { mkdirs() }
            captureDir?.let { MediaCaptureAssistant.start(it) }
        }

        mediaCapturing = !mediaCapturing
    }

    companion object {
        private const val TAG = "MediaCaptureExporter_"
    }

    /**
     * Every callback reaches the listener through the main-looper handler, so implementations run
     * on the main thread.
     */
    internal interface ProgressListener {
        fun onStart()  // 开始时
        fun onUpdate(progress: Int, message: String) // 进度更新时
        fun onFinish(success: Boolean, message: String) // 结束时
    }
}
