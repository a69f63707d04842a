/*
 * Switches the debug log level and runs a log export with an optional throttle. When
 * UploadFrequentlyControl.ENABLE is true, upload compares the last upload time kept in private
 * shared preferences against a two-minute interval. It then hands the export to the thread pool,
 * where startCaptureExport attaches a progress listener whose onFinish maps the outcome to
 * Resp.success or Resp.error(-1). Results, including the throttle refusal, reach the consumer
 * through notifyOnMainThread, so delivery happens on the main looper.
 */
package com.brirolin.core.trouble.shooting.logging

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.trouble.shooting.entry.MediaCaptureExporter
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmStatic

/**
 * 运行日志的调试模式控制与导出上传
 */
object RuntimeLogging {

    private const val TAG = "RuntimeLogging_"
    private const val SP_NAME = "com_brirolin_core_trouble_shooting_logging"
    /**
     * Milliseconds: 120000 / 1000 = 120 seconds, the two minutes named in the error text.
     */
    private const val UPLOAD_INTERVAL = 120000L

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the last value passed to enableDebugMode.
     */
    var debugMode = false

    /**
     * 启用或禁用调试模式
     * @param enable 是否启用调试模式
     */
    @JvmStatic
    fun enableDebugMode(enable: Boolean) {
        TGLog.i(TAG, "[enableDebugMode] enable = $enable")
        debugMode = enable
        TGLog.setDebug(enable);
        if (enable) {
            TGLog.setLogLevel(GlobalApplicationContext.application(), 1)
        } else {
            TGLog.setLogLevel(GlobalApplicationContext.application(), 3)
        }
    }

    /**
     * 导出并上传日志
     * @param consumer 结果回调，返回上传结果或错误信息
     *
     * 频率控制开启时，距上次上传不足两分钟会直接返回错误
     */
    @JvmStatic
    fun upload(consumer: Consumer<Resp<String?>>) {
        TGLog.i(TAG, "[upload] ...")
        val context: Context = GlobalApplicationContext.application()
        if (UploadFrequentlyControl.ENABLE) {
            val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            // Defaults to 0, so the first upload always passes. The time is saved once the check
            // passes.
            val lastUploadTime = sp.getLong("last_upload_time", 0)
            // Example: a last upload at time t and now t + 90000 gives 90000 < 120000, so the
            // upload is refused. At t + 120000 the difference equals the interval and the upload
            // proceeds.
            if (System.currentTimeMillis() - lastUploadTime < UPLOAD_INTERVAL) {
                TGLog.i(TAG, "[upload] too frequently")
                val resp = Resp.error<String?>(-1, "Too frequently, try again in 2 minutes.")
                notifyOnMainThread(consumer, resp)
                return
            }
            // The time is saved before the export runs, so an export that later fails still blocks
            // another upload for two minutes.
            sp.edit().putLong("last_upload_time", System.currentTimeMillis()).apply()
        } else {
            TGLog.i(TAG, "[upload] frequently control disabled.")
        }

        // The export starts off the calling thread, and upload never calls the consumer
        // synchronously, not even on refusal.
        TGThreadPool.execute(Runnable {
            startCaptureExport(consumer)
        })
    }

    /**
     * 启动日志导出过程
     * @param callback 结果回调
     *
     * 功能：
     * 1. 创建日志导出器
     * 2. 设置进度监听
     * 3. 启动导出任务
     */
    private fun startCaptureExport(callback: Consumer<Resp<String?>>) {
        val application = GlobalApplicationContext.application()
        val exporter = MediaCaptureExporter(application)
        exporter.progressListener = object : MediaCaptureExporter.ProgressListener {
            override fun onStart() {
                TGLog.i(
                    TAG,
                    "[upload][MediaCaptureExporter][onStart]"
                )
            }

            override fun onUpdate(progress: Int, message: String) {
                // do nothing
            }

            override fun onFinish(success: Boolean, message: String) {
                TGLog.i(
                    TAG,
                    "[upload][MediaCaptureExporter][onFinish] success = $success, message = $message"
                )
                if (success) {
                    notifyOnMainThread(callback, Resp.success(message))
                } else {
                    notifyOnMainThread(callback, Resp.error(-1, message))
                }
            }
        }
        // The listener is set first. startOrFinish then runs once here on the pool thread and once
        // more on the main thread through startExporter, in that order.
        exporter.startOrFinish()
        mainHandler.post { startExporter(exporter) }
    }

    /**
     * 在主线程中再次调用导出器的 startOrFinish
     * @param capture 日志导出器实例
     */
    private fun startExporter(capture: MediaCaptureExporter) {
        capture.startOrFinish()
    }

    /**
     * 在主线程中通知结果
     * @param callback 回调接口
     * @param resp 响应结果
     *
     * 确保回调在主线程中执行
     */
    private fun notifyOnMainThread(callback: Consumer<Resp<String?>>, resp: Resp<String?>) {
        // Posting instead of calling directly keeps delivery on the main looper even when onFinish
        // fires on a pool thread.
        mainHandler.post { deliverResult(callback, resp) }
    }

    /**
     * 传递最终结果到回调
     * @param callback 回调接口
     * @param resp 响应结果
     */
    private fun deliverResult(callback: Consumer<Resp<String?>>, resp: Resp<String?>) {
        callback.accept(resp)
    }
}
