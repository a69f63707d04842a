/*
 * The same envelope as HttpResponse but generic over data, so CoreBackendService can hand typed
 * results on to ClientObserver.
 */
package com.brirolin.core.backend.service.response

import com.google.gson.annotations.SerializedName

/** The cloud's answer envelope with its data already typed: code 0 is success. */
data class RxResponse<T>(
    @SerializedName("code") val code: Int? = null,
    @SerializedName(value = "message", alternate = ["msg"]) val message: String? = null,
    @SerializedName("data") val data: T? = null
) {
    val isSuccess: Boolean
        get() = code == 0
}
