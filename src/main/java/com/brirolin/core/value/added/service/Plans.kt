/*
 * Wraps a page of plans from the JSON "items" array with its "total" count.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class Plans (
    @field:SerializedName("items")
    var plans: List<Plan>? = null,

    @field:SerializedName("total")
    var total: Int? = 0,
)
