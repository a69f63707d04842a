/*
 * Creates one OkHttpClient on first use and shares it with every Http call, so connections and
 * threads are pooled, with logging and fixed timeouts.
 */
package com.brirolin.core.backend.service.http

import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The one OkHttp client of the SDK's cloud calls. */
object CoreHttpClient {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls build a single client.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor)
            .build()
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client
}
