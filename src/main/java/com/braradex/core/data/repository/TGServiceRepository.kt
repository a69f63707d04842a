/*
 * Thin suspend wrapper over TGServiceApi. Each method forwards its arguments unchanged and returns
 * the API's result, so network and parsing errors reach the caller without wrapping or retry. The
 * API arrives through constructor injection.
 */
package com.braradex.core.data.repository

import com.braradex.core.network.core.TGServiceApi
import com.braradex.core.network.model.ApiFoxBody
import com.braradex.core.network.model.BirdAiResult
import com.braradex.core.network.model.BirdServiceUrl
import com.braradex.core.network.model.BirdStatistics
import com.braradex.core.network.model.DeviceSimpleInfo
import com.braradex.core.network.model.UrlConfig
import javax.inject.Inject

class TGServiceRepository @Inject constructor(
    private val serviceApi: TGServiceApi
) {

    suspend fun fetchServiceUrls(deviceId: String): UrlConfig {
        return serviceApi.fetchServiceUrls(deviceId)
    }

    suspend fun fetchAllDeviceSimpleInfo(queryMap: Map<String, Any>): List<DeviceSimpleInfo> {
        return serviceApi.fetchAllDeviceSimpleInfo(queryMap)
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchAiRelayUrl(body: Map<String, String>): List<BirdServiceUrl> {
        return serviceApi.fetchAiRelayUrl(body)
    }

    /**
     * Both url and filePath pass through untouched, and no check is made here that the file
     * exists.
     */
    suspend fun aiBird(url: String, filePath: String): BirdAiResult {
        return serviceApi.aiBird(url, filePath)
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchWikiByBird(body: ApiFoxBody): Map<String, String> {
        return serviceApi.fetchWikiByBird(body)
    }

    @Throws(IllegalAccessException::class)
    suspend fun fetchBirdStatistics(body: ApiFoxBody): List<BirdStatistics> {
        return serviceApi.fetchBirdStatistics(body)
    }
}
