/*
 * Wraps a page of services from the JSON "items" array with its "total" count.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Services (
    @field:SerializedName("items")
    var services: List<Service>? = null,

    @field:SerializedName("total")
    var total: Int? = null,
)
