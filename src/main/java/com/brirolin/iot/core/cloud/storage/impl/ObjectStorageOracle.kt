/*
 * Downloads files over HTTP from a base URL given in the access token, as one implementation of
 * ObjectStorage. configure rejects an empty or missing URL with failure -1 and then does not store
 * the observer, so later downloads report nothing; otherwise it stores the observer and reports
 * success. download joins the base URL and file path, fetches the result with the shared OkHttp
 * client and reports to the observer. destroy sets a flag that stops later downloads.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.text.TextUtils
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog
import okhttp3.Request

internal class ObjectStorageOracle : ObjectStorage {

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageOracle_"
    }

    private var observer: Observer? = null
    private var destroyed = false
    private var baseUrl: String = ""

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ")
        val bUrl = accessToken.url ?: ""
        // The URL is stored before the check, so an empty value is kept even when configure fails.
        baseUrl = bUrl
        if (TextUtils.isEmpty(bUrl)) {
            observer.onConfiguredFailure(-1, "no url info.")
            TGLog.i(TAG, "[configure] no url info.")
            return
        }
        this.observer = observer
        observer.onConfiguredSuccess()
        TGLog.i(TAG, "[configure] done.")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            return
        }

        // baseUrl是否以"/"结尾
        val fileUrl = if (baseUrl.endsWith("/")) {
            "$baseUrl$filePath"
        } else {
            "$baseUrl/$filePath"
        }
        TGLog.i(TAG, "[download] $fileUrl")

        // Kept outside the response block so the success callback runs after use has closed the
        // response; it stays null on any HTTP or exception failure, so no success follows a
        // reported failure.
        var content: ByteArray? = null

        try {
            val request = Request.Builder().url(fileUrl).build()
            CoreHttpClient.getOkHttpClient().newCall(request).execute().use { response ->

                if (response.isSuccessful) {
                    content = response.body?.byteStream()?.toByteArray()
                } else {
                    TGLog.i(TAG, "[download]     |____ failed with error: ${response.code}, ${response.message}")
                    observer?.onDownloadFailure(response.code, response.message, playbackTimeMs)
                }
            }
        } catch (e: Throwable) {
            TGLog.i(TAG, "[download]     |____ failed with exception: ${e.message}")
            observer?.onDownloadFailure(-1, "${e.message}", playbackTimeMs)
        }

        if (content != null) {
            TGLog.i(TAG, "[download]     |____ success: ${content.size}")
            observer?.onDownloadSuccess(content, playbackTimeMs)
        }
    }
}
