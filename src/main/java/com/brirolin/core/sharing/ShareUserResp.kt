/*
 * Gson wrapper whose items list queryShareInfo hands to its callback.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareUserResp(
    @SerializedName("items")
    var list: List<ShareInfo>? = null
)
