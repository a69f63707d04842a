/*
 * An application-level OkHttp interceptor installed by CoreHttpClient. It times each call and
 * records one line per outcome, both logged and kept in a bounded deque.
 */
package com.brirolin.core.backend.service.interceptor

import android.content.Context
import com.tg.appcommon.android.TGLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each cloud request (method, url, status, time) to TGLog and keeps the latest for the troubleshooting
 * HTTP list; the user token is never logged.
 */
object HttpLoggingInterceptor : Interceptor {

    private const val TAG = "HttpLogging_"

    @Volatile
    private var enabled = true

    private const val MAX_RECORDS = 200
    private val records = ArrayDeque<String>()

    /** The latest requests (up to 200), newest first, for the troubleshooting HTTP list. */
    @JvmStatic
    fun records(): List<String> = synchronized(records) { records.toList() }

    private fun record(line: String) {
        TGLog.i(TAG, line)
        synchronized(records) {
            // The newest line goes to the front and the oldest drops off the back, so at 200 lines
            // each new one evicts exactly one.
            records.addFirst(line)
            if (records.size > MAX_RECORDS) records.removeLast()
        }
    }

    @JvmStatic
    fun init(context: Context) {
        enabled = true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        try {
            val response = chain.proceed(request)
            // The time covers the whole chain below, including any retries or redirects OkHttp
            // makes there.
            if (enabled) {
                record("${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
            }
            return response
        } catch (e: Exception) {
            if (enabled) record("${request.method} ${request.url} -> $e")
            throw e
        }
    }
}
