/*
 * Wraps three cloud endpoints as cold Observables. Each one builds an Http request whose
 * get()/post() runs synchronously on subscription, then maps the envelope to an RxResponse with
 * data parsed to the target class. Only one Api exists, reached through api(), because its
 * constructor is internal.
 */
package com.brirolin.core.backend.service.api

import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.backend.service.response.RxResponse
import com.google.gson.JsonObject
import com.tg.data.http.entity.BindDeviceBean
import com.tg.data.http.entity.OssTokenBean
import io.reactivex.Observable

/**
 * The older, Rx-style calls of the camera cloud, each answering one typed RxResponse.
 */
object CoreBackendService {

    class Api internal constructor() {

        /** Credentials of a device's cloud-video storage (params device_id, ossid). */
        fun getOssToken(params: Map<String, String>): Observable<RxResponse<OssTokenBean>> =
            typed(Http.create().path("v2/cloud/oss-token").params(params).get(), OssTokenBean::class.java)

        /** Binds a device to the user by its uuid (params uuid, add_type). */
        fun bindDevice(params: Map<String, String>): Observable<RxResponse<BindDeviceBean>> =
            typed(Http.create().path("v2/device/bind").params(params).post(), BindDeviceBean::class.java)

        /** One page of the user's devices (params page, limit, name_filter, uuid). */
        fun getDeviceBasicList(params: Map<String, String>): Observable<RxResponse<JsonObject>> =
            typed(Http.create().path("app/v1/device/list").params(params).post(), JsonObject::class.java)

        /**
         * Code and message pass through unchanged, and data is parsed only on code 0. A transport
         * failure arrives as code -1 from Http, not as onError.
         */
        private fun <T> typed(source: Observable<HttpResponse>, clazz: Class<T>): Observable<RxResponse<T>> =
            source.map { RxResponse(it.code, it.message, if (it.isSuccess) it.parse(clazz) else null) }
    }

    private val api = Api()

    @JvmStatic
    fun api(): Api = api
}
