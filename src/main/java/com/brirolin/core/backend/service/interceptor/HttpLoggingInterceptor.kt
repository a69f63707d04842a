package com.brirolin.core.backend.service.interceptor

import android.content.Context
import com.tg.appcommon.android.TGLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each cloud request (method, url, status, time) to TGLog; the user token is never logged.
 */
object HttpLoggingInterceptor : Interceptor {

    private const val TAG = "HttpLogging_"

    @Volatile
    private var enabled = true

    @JvmStatic
    fun init(context: Context) {
        enabled = true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        try {
            val response = chain.proceed(request)
            if (enabled) {
                TGLog.i(TAG, "${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
            }
            return response
        } catch (e: Exception) {
            if (enabled) TGLog.i(TAG, "${request.method} ${request.url} -> $e")
            throw e
        }
    }
}
