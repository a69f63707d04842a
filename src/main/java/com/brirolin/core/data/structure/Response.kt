/*
 * Mirrors a JSON reply with the keys ok, code, msg, data and status; every field is nullable and
 * defaults to 0 or null.
 */
package com.brirolin.core.data.structure

import com.google.gson.annotations.SerializedName

data class Response<T>(
    @SerializedName("ok")
    var ok: Int? = 0,

    @SerializedName("code")
    val code: Int? = 0,

    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("data")
    val data: T? = null,

    @SerializedName("status")
    val status: String? = null
)
