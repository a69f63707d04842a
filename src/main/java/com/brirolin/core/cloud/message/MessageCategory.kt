/*
 * Holds one message category as Gson reads it from the JSON keys "tag", "name" and "type".
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class MessageCategory(
    @SerializedName("tag")
    var categoryLabel: String? = "",

    @SerializedName("name")
    var categoryName: String? = "",

    @SerializedName("type")
    var categoryType: String? = ""
)
