/*
 * Downloads files over HTTP from a base URL given in the access token, as one implementation of
 * ObjectStorage. configure only stores the URL and observer and always reports success, even when
 * the URL is missing. download joins the base URL and file path, fetches the result with the
 * shared OkHttp client and reports to the observer. destroy sets a flag that stops later
 * downloads.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog
import okhttp3.Request

internal class ObjectStorageCt : ObjectStorage {

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageCt_"
    }

    private var observer: Observer? = null
    private var destroyed = false
    private var baseUrl: String = ""

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ")
        baseUrl = accessToken.url ?: ""
        this.observer = observer
        observer.onConfiguredSuccess()
        TGLog.i(TAG, "[configure] done.")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
    }

    /**
     * Runs synchronously; a network error is reported to the observer as a failure.
     */
    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            return
        }
        // Below, a slash is added between base and path only when the base lacks one: base 'media'
        // or 'media/' with path 'a.ts' both give 'media/a.ts'.
        TGLog.i(TAG, "[download] $filePath")

        // baseUrl是否以"/"结尾
        val fileUrl = if (baseUrl.endsWith("/")) {
            "$baseUrl$filePath"
        } else {
            "$baseUrl/$filePath"
        }

        TGLog.i(TAG, "[download] fileUrl: $fileUrl")

        try {
            val request = Request.Builder().url(fileUrl).build()
            // use closes the response once the body is read. A successful (2xx) response with a
            // non-null body reports its bytes, a non-2xx response reports its HTTP code and
            // message, and a thrown exception, including a network error, reports code -1.
            CoreHttpClient.getOkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.byteStream()?.let {
                        val content = it.toByteArray()
                        TGLog.i(TAG, "[download]     |____ success: ${content?.size}")
                        if (content != null) {
                            observer?.onDownloadSuccess(content, playbackTimeMs)
                        }
                    }
                } else {
                    TGLog.i(TAG, "[download]     |____ failed: ${response.code}, ${response.message}")
                    observer?.onDownloadFailure(response.code, response.message, playbackTimeMs)
                }
            }
        } catch (e: Throwable) {
            TGLog.i(TAG, "[download]     |____ failed with exception: ${e.message}")
            observer?.onDownloadFailure(-1, "${e.message}", playbackTimeMs)
        }
    }
}
