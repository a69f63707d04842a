/*
 * Calls a bird-recognition backend through a Retrofit interface, building most endpoint URLs from
 * a base address found at runtime. fetchServiceUrls queries a fixed discovery endpoint and caches
 * the returned api base; the other path-based calls rerun discovery with the stored device id when
 * that cache is empty. Every response is unwrapped by asData. aiBird posts to a URL the caller
 * supplies.
 */
package com.braradex.core.network.core

import android.util.Log
import com.braradex.core.network.model.ApiFoxBody
import com.braradex.core.network.model.BirdAiResult
import com.braradex.core.network.model.BirdServiceUrl
import com.braradex.core.network.model.BirdStatistics
import com.braradex.core.network.model.DeviceSimpleInfo
import com.braradex.core.network.model.UrlConfig
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit

@Singleton
class TGServiceApi @Inject constructor(private val retrofit: Retrofit) {

    /**
     * Created on first use, so the Retrofit interface is built only when a request is made.
     */
    private val serviceApi: TGApi by lazy { retrofit.create(TGApi::class.java) }

    /**
     * Endpoint paths are appended with no separator, so this base must end in a slash to form a
     * valid URL.
     */
    private var commonApiUrl: String? = null

    private var deviceId = ""

    suspend fun fetchServiceUrls(deviceId:String):UrlConfig{
        // An empty id keeps the stored one, although the request below still sends the id as
        // passed.
        if (deviceId.isNotEmpty()){
            this.deviceId=deviceId
        }
        val urls = serviceApi.serviceUrls(
            url = "https://ep.cloud.example/service",
            mutableMapOf("source" to "app", "appstore" to "default", "deviceid" to deviceId)
        ).asData()
        commonApiUrl = urls.api
        return urls
    }

    suspend fun fetchAllDeviceSimpleInfo(queryMap: Map<String, Any>): List<DeviceSimpleInfo> {
        Log.e("TAG", "fetchAllDeviceSimpleInfo: $commonApiUrl")
        // Discovery is retried once; if it still yields no base, an empty list is returned rather
        // than an exception.
        if (commonApiUrl.isNullOrEmpty()) {
            fetchServiceUrls(deviceId)
        }
        if (commonApiUrl.isNullOrEmpty()) {
            return arrayListOf()
        }
        val url = "$commonApiUrl" + "app/device/list/least"
        return serviceApi.fetchAllDeviceSimpleInfo(url, queryMap).asData()
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchAiRelayUrl(body: Map<String, String>): List<BirdServiceUrl> {
        if (commonApiUrl.isNullOrEmpty()) {
            fetchServiceUrls(deviceId)
        }
        if (commonApiUrl.isNullOrEmpty()) {
            // Thrown when discovery leaves no base URL; callers must handle it.
            throw IllegalAccessException("没有找到url")
        }
        val url = commonApiUrl + "app/ai-relay/get"
        return serviceApi.fetchAiRelayUrl(url, body).asData()
    }

    suspend fun aiBird(url: String, filePath: String): BirdAiResult {
        val file = File(filePath)
        val requestFile = file.asRequestBody(MultipartBody.FORM)
        // The file is sent as form field "image" under its own file name.
        val part = MultipartBody.Part.createFormData("image", file.name, requestFile)
        return serviceApi.aiBird(url, part).asData()
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchWikiByBird(body: ApiFoxBody): Map<String, String> {
        if (commonApiUrl.isNullOrEmpty()) {
            fetchServiceUrls(deviceId)
        }
        if (commonApiUrl.isNullOrEmpty()) {
            throw IllegalAccessException("没有找到url")
        }
        val url = commonApiUrl + "app/wiki-home-page/get"
        return serviceApi.fetchWikiByBird(url, body).asData()
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchBirdStatistics(body: ApiFoxBody): List<BirdStatistics> {
        if (commonApiUrl.isNullOrEmpty()) {
            fetchServiceUrls(deviceId)
        }
        if (commonApiUrl.isNullOrEmpty()) {
            throw IllegalAccessException("没有找到url")
        }
        val url = commonApiUrl + "app/user/bird-recognition/stat"
        // Only the result field of the unwrapped body is returned.
        return serviceApi.fetchBirdStatistics(url, body).asData().result
    }

}

// Unwraps the response payload, failing with the server's code and message when there is none.
private fun <T> NetworkResponse<T>.asData(): T {
    // Copied to a local so the null check smart-casts it.
    val data = data
    if (data == null) {
        throw NetworkResponseError(code, msg ?: "")
    }
    return data
}
