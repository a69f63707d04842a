/*
 * Gson model that pairs a list of Order items with the integer "total" field from the same JSON.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("items")
    var items: List<Order>? = null,
    @SerializedName("total")
    var total: Int? = null
)
