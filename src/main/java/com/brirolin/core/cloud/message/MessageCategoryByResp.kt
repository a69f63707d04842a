/*
 * Wraps the category list that Gson reads from a response's "items" key.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class MessageCategoryByResp(
    @SerializedName("items")
    var categories: MutableList<MessageCategory>? = null
)
