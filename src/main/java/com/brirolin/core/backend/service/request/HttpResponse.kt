/*
 * Gson maps the cloud's JSON envelope onto this class, accepting "msg" in place of "message". data
 * stays an untyped tree until parse() binds it to a class. Http also builds instances by hand for
 * transport errors.
 */
package com.brirolin.core.backend.service.request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The camera cloud's answer envelope, {"code": 0, "message": "...", "data": ...}: code 0 is
 * success; a failed transport gives code -1 (or the HTTP status) and no data.
 */
data class HttpResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName(value = "message", alternate = ["msg"]) val message: String? = null,
    @SerializedName("data") val data: JsonElement? = null
) {
    val isSuccess: Boolean
        get() = code == SUCCESS

    /** data read as T; null when there is none or it doesn't fit T. */
    fun <T> parse(clazz: Class<T>): T? {
        // JSON null data gives null rather than an empty object.
        if (data == null || data.isJsonNull) return null
        return try {
            GSON.fromJson(data, clazz)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val SUCCESS = 0

        /** The cloud's code for a request whose user token it doesn't accept. */
        const val TOKEN_INVALID = 401

        /**
         * Http shares it for envelopes and request bodies; a Gson instance can be used from
         * several threads.
         */
        internal val GSON = Gson()
    }
}
