/*
 * Fetches a device-scoped access token for a storage id, builds and configures the matching
 * ObjectStorage, and turns playback times into object paths to download. enqueue drives the flow:
 * a new storage id tears down the current backend and starts an asynchronous token fetch, while
 * later calls with the same id download once a backend exists. The companion handles the HTTP
 * result and writes the token and backend back onto the instance. It also reports configuration
 * failures to the observer. storageId, accessToken and storage are mutable state shared between
 * enqueue, destroy and the token callback.
 */
package com.brirolin.iot.core.cloud.storage

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class ObjectStorageService(
    private val context: Context,
    private val deviceId: String,
    private val observer: Observer
) {
    /**
     * Id whose backend is current or being set up; null after a failed fetch and "" after destroy,
     * so a different id in enqueue starts a new fetch.
     */
    private var storageId: String? = null
    private var accessToken: StorageAccessToken? = null
    private var storage: ObjectStorage? = null

    /**
     * Builds year/month/day/hour/minute-second keys, so hour 14, minute 3, second 25 ends in
     * .../14/03-25 before the .data suffix.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd/HH/mm-ss", Locale.US)
    /**
     * When non-null it is copied into dateFormat before each path; setting it back to null leaves
     * the last zone in the formatter.
     */
    var timeZone: TimeZone? = null

    companion object {

        const val TAG = "ObjectStorageService_"

        /**
         * Codes passed to Observer.onConfiguredFailure for the three configuration outcomes.
         */
        const val ERROR_PLATFORM_NOT_SUPPORT = 1
        const val ERROR_DOWNLOAD_OBJECT       = 2
        const val ERROR_GRANT_ACCESS          = 3

        /**
         * Issues a GET for this device with the storage id as oss_id; the consumer runs when the
         * HTTP layer delivers the response.
         */
        private fun fetchAccessToken(
            deviceId: String,
            ossId: String,
            consumer: Consumer<Resp<StorageAccessToken>>
        ) {
            Http.build()
                .path("/v2/cloud/oss-token-by-user/$deviceId")
                .param("oss_id", ossId)
                .get { dispatchTokenResponse(consumer, it) }
        }

        /**
         * A success that parses becomes Resp.success, a success that does not parse becomes error
         * -1, and any failure keeps its code and message, using 0 and "" when they are null.
         */
        private fun dispatchTokenResponse(consumer: Consumer<Resp<StorageAccessToken>>, response: HttpResponse) {
            when {
                response.isSuccess -> {
                    val bean = response.parse(StorageAccessToken::class.java)
                    if (bean != null) {
                        consumer.accept(Resp.success(bean))
                    } else {
                        consumer.accept(Resp.error(-1, "failed to parse resp."))
                    }
                }
                else -> {
                    val code = response.code ?: 0
                    val message = response.message ?: ""
                    consumer.accept(Resp.error(code, message))
                }
            }
        }

        /**
         * Applies a token result to the service; on error it reports ERROR_GRANT_ACCESS with the
         * server code and message.
         */
        private fun onTokenResponse(setup: ObjectStorageService, resp: Resp<StorageAccessToken>) {
            if (resp.success) {
                val token = (resp.data as StorageAccessToken?)
                // A success with no data records nothing and sends no observer callback, leaving
                // the service unconfigured.
                if (token != null) {
                    setup.accessToken = token
                    setup.storage = ObjectStorageFactory.create(token)

                    // Secrets are masked before the token is written out
                    TGLog.i(TAG, "[initialize]     |_ token = ${token.copy(accessKeySecret = "***", securityToken = "***")}")
                    TGLog.i(TAG, "[initialize]     |_ service = ${setup.storage}")

                    // Event: token info
                    if (null != setup.storage) {
                        ConsoleEvents.enqueue(
                            ConsoleEvents.Level.NOTICE,
                            setup.deviceId,
                            "oss-token-info",
                            setup.accessToken?.copy(accessKeySecret = "***", securityToken = "***").toString()
                        )
                    }
                    // configure returns Unit, so the elvis branch fires only when storage is null.
                    setup.storage?.configure(setup.context, token, setup.observer)
                        ?: setup.observer.onConfiguredFailure(
                            ERROR_PLATFORM_NOT_SUPPORT,
                            "platform \"${token.platform}\" not support."
                        )
                }
            } else {
                TGLog.i(TAG, "[initialize]     |_ error: ${resp.code}, ${resp.message}")
                setup.observer.onConfiguredFailure(
                    ERROR_GRANT_ACCESS,
                    "${resp.code}, ${resp.message}"
                )
            }
        }
    }

    /**
     * The token arrives later through the callback, so storage is not ready when this returns.
     */
    fun initialize(ossId: String) {
        TGLog.i(TAG, "[initialize] ...")

        fetchAccessToken(deviceId, ossId) {
            // A failed fetch clears the recorded id so the next enqueue fetches the token again.
            if (!it.success && storageId == ossId) storageId = null
            onTokenResponse(this, it)
        }
    }

    /**
     * The next enqueue with any non-empty id differs from "" and re-initializes.
     */
    fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        storage?.destroy()
        storage = null
        storageId = ""
    }

    /**
     * Returns false when it had to start configuration, true otherwise. For example, enqueue("A")
     * gives false and starts a fetch; a second enqueue("A") before the token arrives gives true
     * but downloads nothing; after the token arrives the same call downloads.
     */
    fun enqueue(targetStorageId: String, playbackTimeMs: Long): Boolean {
        TGLog.i(TAG, "[enqueue] $targetStorageId, $playbackTimeMs (${asTime(playbackTimeMs)})")
        // It has not configured the storage environment
        if (targetStorageId != this.storageId) {
            val previous = this.storageId
            // Set before the fetch completes, so a second call with the same id goes to the
            // download branch, which skips until the new storage is configured.
            this.storageId = targetStorageId
            TGLog.i(TAG, "[enqueue]     |_ storageId changed, previous: $previous")
            // Old backend and token are dropped so no path is built with the previous rootPath
            // while the new token loads.
            storage?.destroy()
            storage = null
            accessToken = null
            initialize(targetStorageId)
            return false
        } else {
            storage?.let {
                timeZone?.let { tz -> dateFormat.timeZone = tz }
                // The key is built from this derived timestamp, while download still receives the
                // raw playbackTimeMs.
                val time = DateUtil.getTimestampFiveSec(playbackTimeMs)
                // rootPath "cam/1" gives "cam/1/<date path>.data"; a missing token or rootPath
                // makes the path start with "/".
                val filePath = "${accessToken?.rootPath ?: ""}/${dateFormat.format(time)}.data"
                TGLog.i(TAG, "[enqueue]     |_ filePath: $filePath")
                it.download(filePath, playbackTimeMs)
            }
        }
        return true
    }

}
