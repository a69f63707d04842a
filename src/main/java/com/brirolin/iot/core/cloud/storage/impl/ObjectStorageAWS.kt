/*
 * Downloads objects from an S3-compatible store through the AWS SDK, as one implementation of
 * ObjectStorage. configure must run first: it builds session credentials and an AmazonS3Client
 * from the access token, points the client at the token's endpoint and region, stores the bucket
 * and observer, then reports success. download then fetches bucket/filePath on the caller's thread
 * and reports bytes or a coded failure to the stored observer. destroy only raises a flag that
 * makes later downloads return silently.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import android.text.TextUtils
import com.amazonaws.AmazonClientException
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog

internal class ObjectStorageAWS : ObjectStorage {
    private var s3Client: AmazonS3Client? = null
    private var observer: Observer? = null
    private var bucket: String? = null
    /**
     * Set by destroy and never cleared; once true, download returns without any observer callback.
     */
    private var destroyed = false

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageAWS_"
    }

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        bucket = accessToken.bucket

        val credentials = BasicSessionCredentials(
            accessToken.accessKeyId,
            accessToken.accessKeySecret,
            accessToken.securityToken
        )

        credentials.let {
            val clientConfig = ClientConfiguration()
            // 天翼云必须使用http
            if ("ctyun" == accessToken.platform) {
                // For the platform value checked above, the client uses plain HTTP and forces the
                // S3 signer instead of the SDK default.
                clientConfig.protocol = Protocol.HTTP
                clientConfig.signerOverride = "S3SignerType"
            }
            val s3client = AmazonS3Client(credentials, clientConfig)
            s3Client = s3client

            // If setting the endpoint or the signing region throws, the endpoint is rebuilt from
            // the region instead; region us-east-1 gives s3.us-east-1.amazonaws.com, and an empty
            // region gives s3.amazonaws.com. When setEndpoint itself throws, the region override
            // is skipped.
            try {
                s3client.setEndpoint(accessToken.endPoint)
                TGLog.i(TAG, "[configure] end point : ${s3client.endpoint}")
                s3client.setSignerRegionOverride(accessToken.region)
            } catch (e: Throwable) {
                TGLog.i(TAG, "[configure] end point setting error with: ${accessToken.endPoint}")
                if (!TextUtils.isEmpty(accessToken.region)) {
                    s3client.setEndpoint("s3.${accessToken.region}.amazonaws.com")
                } else {
                    s3client.setEndpoint("s3.amazonaws.com")
                }
                TGLog.i(TAG, "[configure]     ｜___ fix to ${s3client.endpoint}")
            }

            // The observer is stored before the success callback, so a download started from
            // inside onConfiguredSuccess can report.
            this.observer = observer
            observer.onConfiguredSuccess()
            TGLog.i(TAG, "[configure] done.")
        } ?: observer.onConfiguredFailure(-1, "Failed to create BasicAWSCredentials")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        destroyed = true
    }

    /**
     * Blocking call on the caller's thread: onDownloadStart is sent before the request, then a
     * success or failure report follows, and if configure never ran the failure message is 'client
     * not configured.'.
     */
    override fun download(filePath: String, playbackTimeMs: Long) {
        if (destroyed) {
            return
        }
        s3Client?.let { client ->
            observer?.onDownloadStart(playbackTimeMs)
            try {
                val obj = client.getObject(bucket, filePath)
                // The whole object stream is read into memory; a null object or null content
                // counts as an empty response and is reported with code -1.
                val content = obj?.objectContent?.toByteArray()
                if (obj != null) {
                    TGLog.i(TAG, "[download] success ${content?.size}")
                }
                if (content != null && observer != null) {
                    observer?.onDownloadSuccess(content, playbackTimeMs)
                } else {
                    TGLog.i(TAG, "[download] failed : service response with empty object")
                    observer?.onDownloadFailure(-1, "service response with empty object", playbackTimeMs)
                }
            } catch (e: AmazonClientException) {
                // The SDK error is matched on its message text: a message containing 'Status Code:
                // 404' or 'NoSuchKey' is reported as 404, anything else as -1, so a missing object
                // can be told apart from other errors.
                var code = -1
                if (e.message?.contains("Status Code: 404") == true) {
                    code = 404
                } else if (e.message?.contains("NoSuchKey") == true) {
                    code = 404
                }
                TGLog.i(TAG, "[download] failed : $filePath : $e")
                observer?.onDownloadFailure(code, "[AmazonClientException] $e", playbackTimeMs)
            } catch (e: Throwable) {
                TGLog.i(TAG, "[download] failed : $filePath : $e")
                observer?.onDownloadFailure(-1, "[UnknownException] $e", playbackTimeMs)
            }
        } ?: run {
            observer?.onDownloadFailure(-1, "client not configured.", playbackTimeMs)
        }
    }
}
