/*
 * Downloads objects from a COS bucket for an ObjectStorage client. configure derives the host and
 * keeps the token and observer; download then fetches one object with a signed GET and reports
 * start, failure or success to that observer. download does nothing before a successful configure,
 * because token is set only there. destroy only raises a flag that stops new downloads and the
 * delivery of a finished one.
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
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request

/**
 * Tencent Cloud COS over plain HTTP: GET of the object from the bucket's host
 * (https://{bucket}.cos.{region}.myqcloud.com, or the token's end point), signed with the
 * temporary credentials (COS request signature, q-sign-algorithm=sha1) and carrying the security
 * token in x-cos-security-token.
 */
class ObjectStorageTencent : ObjectStorage {

    companion object {
        private const val TAG = "ObjectStorageService__ObjectStorageTencent_"
        private const val SIGN_VALID_SECONDS = 600L
    }

    private var observer: Observer? = null
    private var token: StorageAccessToken? = null
    private var host: String = ""
    @Volatile
    private var destroyed = false

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] bucket = ${accessToken.bucket}, region = ${accessToken.region}")
        val endPoint = accessToken.endPoint ?: ""
        host = when {
            !TextUtils.isEmpty(endPoint) -> if (endPoint.startsWith("http")) endPoint else "https://$endPoint"
            !TextUtils.isEmpty(accessToken.bucket) && !TextUtils.isEmpty(accessToken.region) ->
                "https://${accessToken.bucket}.cos.${accessToken.region}.myqcloud.com"
            else -> ""
        }
        // On failure nothing is stored, so after a first failed configure token stays null and
        // later downloads return at once.
        if (host.isEmpty() || TextUtils.isEmpty(accessToken.accessKeyId) || TextUtils.isEmpty(accessToken.accessKeySecret)) {
            observer.onConfiguredFailure(-1, "incomplete access token")
            return
        }
        token = accessToken
        this.observer = observer
        observer.onConfiguredSuccess()
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        val t = token ?: return
        if (destroyed) return
        // trimStart removes every leading slash, so "a/b", "/a/b" and "//a/b" all become "/a/b".
        // The same string is signed and appended to the host.
        val path = "/" + filePath.trimStart('/')
        observer?.onDownloadStart(playbackTimeMs)
        var content: ByteArray? = null
        try {
            val request = Request.Builder()
                .url(host.trimEnd('/') + path)
                .header("Authorization", authorization(t, "get", path))
                .apply { t.securityToken?.takeIf { it.isNotEmpty() }?.let { header("x-cos-security-token", it) } }
                .build()
            // execute blocks the calling thread until the reply arrives, and use closes the
            // response after the body has been read into memory.
            CoreHttpClient.getOkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) content = response.body?.byteStream()?.toByteArray()
                else observer?.onDownloadFailure(response.code, response.message, playbackTimeMs)
            }
        } catch (e: Throwable) {
            TGLog.i(TAG, "[download] failed: ${e.message}")
            observer?.onDownloadFailure(-1, "${e.message}", playbackTimeMs)
        }
        // Success is delivered outside the try, so an exception thrown by the observer's success
        // handler isn't reported as a download failure. A destroy during the request drops the
        // result.
        content?.let {
            TGLog.i(TAG, "[download] success: ${it.size}")
            if (!destroyed) observer?.onDownloadSuccess(it, playbackTimeMs)
        }
    }

    override fun destroy() {
        destroyed = true
    }

    /** COS request signature over method and path (no signed headers or parameters). */
    private fun authorization(t: StorageAccessToken, method: String, path: String): String {
        // Signing works in whole seconds. At now = 1000 the key time is "1000;1600", used for both
        // q-sign-time and q-key-time, so the signature holds for 600 seconds.
        val now = System.currentTimeMillis() / 1000
        val keyTime = "$now;${now + SIGN_VALID_SECONDS}"
        // The sign key is the hex HMAC-SHA1 of the key time under the secret. That hex string, not
        // raw bytes, is the key for the final HMAC.
        val signKey = hmacSha1Hex(t.accessKeySecret ?: "", keyTime)
        // Method and path, then empty parameter and header lines. The method goes in lower case,
        // as download passes it.
        val httpString = "$method\n$path\n\n\n"
        val stringToSign = "sha1\n$keyTime\n${sha1Hex(httpString)}\n"
        val signature = hmacSha1Hex(signKey, stringToSign)
        return "q-sign-algorithm=sha1&q-ak=${t.accessKeyId}&q-sign-time=$keyTime&q-key-time=$keyTime" +
            "&q-header-list=&q-url-param-list=&q-signature=$signature"
    }

    /**
     * Lower-case hex, two digits per byte; masking with 0xFF keeps negative bytes from printing
     * with a sign extension.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

    private fun sha1Hex(text: String) = hex(MessageDigest.getInstance("SHA-1").digest(text.toByteArray()))

    /**
     * Kotlin's toByteArray defaults to UTF-8 for both the key and the text.
     */
    private fun hmacSha1Hex(key: String, text: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
        return hex(mac.doFinal(text.toByteArray()))
    }
}
