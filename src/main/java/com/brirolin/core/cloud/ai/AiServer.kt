/*
 * Gson mapping of the schedule reply. handleAccessToken reads only the first of hosts (JSON
 * "items") and token.
 */
package com.brirolin.core.cloud.ai

import com.google.gson.annotations.SerializedName

data class AiServer(
    @SerializedName("items")
    val hosts: List<String>? = null,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("access_token")
    val token: String? = null,

    @SerializedName("expires_in")
    val expiresIn: Long? = null,
)
