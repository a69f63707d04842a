/*
 * Gson maps JSON "items" and "total" here; either stays null when absent.
 */
package com.brirolin.core.cloud.ai

import com.google.gson.annotations.SerializedName

data class Results(
    @SerializedName("items")
    val items: List<AiRecognizeResult>? = null,
    @SerializedName("total")
    val total: Int? = null
)
