/*
 * Retrofit suspend calls for bird AI recognition, device listing, URL config, AI relay addresses,
 * wiki details and statistics. Each method takes its full target address through @Url, so the
 * caller picks the endpoint on every call. Each reply arrives wrapped in the NetworkResponse
 * envelope.
 */
package com.braradex.core.network.core

import com.braradex.core.network.model.ApiFoxBody
import com.braradex.core.network.model.BirdAiResult
import com.braradex.core.network.model.BirdServiceUrl
import com.braradex.core.network.model.BirdStatisticsResult
import com.braradex.core.network.model.DeviceSimpleInfo
import com.braradex.core.network.model.UrlConfig
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface TGApi {

    /**
     * Sends a multipart POST whose single part, head, is built by the caller.
     */
    @Multipart
    @POST
    suspend fun aiBird(@Url url: String, @Part head: MultipartBody.Part): NetworkResponse<BirdAiResult>

    @GET
    suspend fun fetchAllDeviceSimpleInfo(@Url url: String, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<List<DeviceSimpleInfo>>

    /**
     * The map is sent as the request body, encoded by the Retrofit instance's converter.
     */
    @POST
    suspend fun serviceUrls(@Url url: String, @Body queryMap: Map<String, String>): NetworkResponse<UrlConfig>

    /**
     * Fetch the bird AI relay service urls
     */
    @POST
    suspend fun fetchAiRelayUrl(@Url url: String, @Body queryMap: Map<String, String>): NetworkResponse<List<BirdServiceUrl>>

    /**
     * Fetch bird wiki details
     */
    @POST
    suspend fun fetchWikiByBird(@Url url: String, @Body body: ApiFoxBody): NetworkResponse<Map<String, String>>

    /**
     * Fetch bird statistics
     */
    @POST
    suspend fun fetchBirdStatistics(@Url url: String, @Body body: ApiFoxBody): NetworkResponse<BirdStatisticsResult>

}
