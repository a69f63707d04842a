/*
 * Downloads objects from Alibaba Cloud OSS asynchronously, as one implementation of ObjectStorage.
 * configure builds an OSSClient whose credential provider hands out a federation token made from
 * the access token, stores the bucket and observer and reports success, or reports failure if
 * building throws. download queues a GetObject request, and the SDK callback reports bytes or an
 * error code to the observer. destroy cancels the latest queued request, drops the client and
 * blocks further downloads.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog

internal class ObjectStorageAli : ObjectStorage {

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageAli_"
    }

    private var observer: Observer? = null
    private var destroyed = false
    private var bucket: String = ""
    private var ossClient: OSSClient? = null
    /**
     * Holds only the most recent request; each download overwrites it, so destroy can cancel that
     * one and not earlier ones still running.
     */
    private var asyncTask: OSSAsyncTask<GetObjectResult>? = null

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ...")
        try {
            val credentialProvider: OSSFederationCredentialProvider =
                object : OSSFederationCredentialProvider() {
                    override fun getFederationToken(): OSSFederationToken {
                        // The token is rebuilt from the same access token values each time the
                        // provider asks; a missing expiration becomes 0.
                        val expiration: Long = accessToken.expirationAtSecond ?: 0L
                        return OSSFederationToken(
                            accessToken.accessKeyId,
                            accessToken.accessKeySecret,
                            accessToken.securityToken,
                            expiration
                        )
                    }
                }

            val config = ClientConfiguration()
            // Both timeouts are 30 000 ms; at most 5 requests run at once, and a failed request is
            // retried once.
            config.connectionTimeout = 30 * 1000
            config.socketTimeout = 30 * 1000
            config.maxConcurrentRequest = 5
            config.maxErrorRetry = 1

            val client = OSSClient(context, accessToken.endPoint, credentialProvider, config)
            ossClient = client

            // A null bucket is stored as an empty string rather than making configure fail.
            bucket = accessToken.bucket ?: ""

            this.observer = observer
            observer.onConfiguredSuccess()
            TGLog.i(TAG, "[configure] done.")
        } catch (e: Throwable) {
            observer.onConfiguredFailure(-1, "Failed create internal service: $e")
        }
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
        asyncTask?.cancel()
        ossClient = null
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            TGLog.i(TAG, "[download] destroyed.")
            return
        }
        TGLog.i(TAG, "[download] $filePath ...")
        // configure must have succeeded before this call, because the client is dereferenced with
        // !!; after destroy, the flag check above returns before the nulled client is reached.
        val request = GetObjectRequest(bucket, filePath)
        asyncTask = ossClient!!.asyncGetObject(
            request,
            object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                    // On success the whole object stream is read into memory; a null result or
                    // null content is reported as failure code -1.
                    val bytes = result?.objectContent?.toByteArray()
                    if (bytes != null && observer != null) {
                        observer?.onDownloadSuccess(bytes, playbackTimeMs)
                    } else {
                        TGLog.i(TAG, "[download]     |____ failed: result empty.")
                        observer?.onDownloadFailure(-1, "failed: result empty", playbackTimeMs)
                    }
                }

                override fun onFailure(
                    request: GetObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    TGLog.i(TAG, "[download]  failed ...")
                    // Client-side errors are reported with code -1000 and service errors with the
                    // HTTP status code from the service; if both are present, the observer
                    // receives two failure calls.
                    clientException?.let {
                        TGLog.i(TAG, "[download]     |____ failed(clientException): ${it}.")
                        observer?.onDownloadFailure(-1000, it.message ?: "", playbackTimeMs)
                    }
                    serviceException?.let {
                        TGLog.i(TAG, "[download]     |____ failed(serviceException): ${it}.")
                        observer?.onDownloadFailure(it.statusCode, it.message ?: "", playbackTimeMs)
                    }
                }
            })
    }
}
