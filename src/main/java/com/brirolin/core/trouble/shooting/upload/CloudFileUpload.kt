/*
 * Uploads a local file to Alibaba Cloud OSS in two stages: submit asks the backend for temporary
 * STS credentials, and handleTokenResponse parses them and passes them to uploadInBackground,
 * which runs the blocking uploadToCloud on TGThreadPool. The Observer given to submit is carried
 * through every stage. onStart comes first, onUpdate comes during the transfer, and onFinish ends
 * each path, whether it succeeds or fails at the token request, the parsing, the file check or the
 * upload. No state is kept between uploads, and each upload builds its own client from its own
 * token.
 */
package com.brirolin.core.trouble.shooting.upload

import android.content.Context
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.trouble.shooting.logging.CloudStorageToken
import com.tg.appcommon.android.TGLog
import java.io.File
import kotlin.math.min

object CloudFileUpload {

    private const val TAG = "CloudFileUpload_"

    /**
     * On success, onFinish carries the object's path with the app-log/ prefix removed; on failure
     * it carries an error text.
     */
    interface Observer {
        fun onStart()
        fun onUpdate(progress: Int, message: String)
        fun onFinish(success: Boolean, message: String)
    }

    /**
     * onStart fires before any network work, and nothing more happens until the token response
     * arrives.
     */
    fun submit(context: Context, localFile: File, nameOnCloud: String, observer: Observer) {
        observer.onStart()

        Http.create()
            .path("/app/user/oss/token-for-app-log")
            .post {
                handleTokenResponse(observer, context, localFile, nameOnCloud, it)
            }
    }

    private fun handleTokenResponse(observer: Observer, context: Context, file: File, nameOnCloud: String, response: HttpResponse) {
        // Both failure branches end the upload here, so uploadToCloud only ever receives a parsed
        // token.
        if (response.isSuccess) {
            val token = response.parse(CloudStorageToken::class.java)
            if (token != null) {
                TGLog.i(TAG, "[requireToken] success.")
                uploadInBackground(file, observer, token, context, nameOnCloud)
            } else {
                TGLog.i(TAG, "[requireToken] failed to parse token")
                observer.onFinish(false, "Failed to parse token")
            }
        } else {
            TGLog.i(TAG, "[requireToken] error ${response.code}, ${response.message}.")
            observer.onFinish(false, response.message ?: "")
        }
    }

    private fun uploadInBackground(file: File, observer: Observer, token: CloudStorageToken, context: Context, nameOnCloud: String) {
        TGThreadPool.execute {
            uploadToCloud(file, observer, token, context, nameOnCloud)
        }
    }

    private fun uploadToCloud(file: File, observer: Observer, token: CloudStorageToken, context: Context, nameOnCloud: String) {
        TGLog.i(TAG, "[uploadInternal] ...")

        if (!file.exists()) {
            TGLog.i(TAG, "[uploadInternal] local file not exist")
            observer.onFinish(false, "local file not exist")
            return
        }

        // The integer division only feeds the log: 3,500,000 bytes gives kb 3417 and mb 3, logged
        // as 3 MB, while 500,000 bytes gives mb 0 and is logged as 488 KB.
        val size = file.length()
        val kb = size / 1024
        val mb = kb / 1024

        TGLog.i(TAG, "[uploadInternal] file size = ${if (mb >= 1) "$mb MB" else "$kb KB"}")

        try {
            val credentialProvider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
            val ossClient = OSSClient(context, token.endPoint, credentialProvider)
            // The token's rootPath sets the folder and the caller supplies only the name inside
            // it.
            val remotePath = "${token.rootPath}/${nameOnCloud}"
            val putObjectRequest = PutObjectRequest(token.bucket, remotePath, file.absolutePath)
            putObjectRequest.progressCallback = OSSProgressCallback<PutObjectRequest> { request: PutObjectRequest, current: Long, total: Long ->
                reportProgress(observer, request, current, total)
            }

            // putObject blocks until the transfer ends and invokes the progress callback along the
            // way.
            val result = ossClient.putObject(putObjectRequest)
            TGLog.i(TAG, "[uploadInternal] upload result: ")
            TGLog.i(TAG, "[uploadInternal]         statusCode: ${result?.statusCode}")
            TGLog.i(TAG, "[uploadInternal]         e-tag: ${result?.eTag}")
            TGLog.i(TAG, "[uploadInternal]         requestId: ${result?.requestId}")
            TGLog.i(TAG, "[uploadInternal]         header: ${result?.responseHeader}")

            // Only status 200 counts as success; a null result is read as 0.
            if (200 == (result?.statusCode ?: 0)) {
                // Every occurrence of app-log/ is removed, so a key app-log/abc/x.zip is reported
                // as abc/x.zip.
                val label = remotePath.replace("app-log/", "")
                TGLog.i(TAG, "[uploadInternal] label = ${label}")
                TGLog.i(TAG, "[uploadInternal] SUCCESS.")
                observer.onFinish(true, label)
            } else {
                val message = "upload error: ${result.statusCode}, ${result.eTag}"
                observer.onFinish(false, message)
                TGLog.i(TAG, message)
            }
        } catch (e: Throwable) {
            TGLog.i(TAG, "[uploadInternal] upload error: $e")
            observer.onFinish(false, "upload error: $e")
        }
    }

    private fun reportProgress(observer: Observer, putObjectRequest: PutObjectRequest, current: Long, total: Long) {
        // The percentage is computed in floating point and then truncated, so 512 of 2048 bytes
        // gives 25; min keeps the value at or below 100.
        val percent = (current * 1.0 / total * 100).toInt()
        observer.onUpdate(min(percent, 100), "Uploading ...")
    }
}
