/*
 * Gson model for the cap_ai ability text; isSupportHumanBody parses it to check hwAi types.
 */
package com.braradex.core.data.database.model

import com.google.gson.annotations.SerializedName

data class CapAi(
    @SerializedName("sw_ai")
    val swAi: MutableList<String>? = null,
    @SerializedName("hw_ai")
    val hwAi: MutableList<HwAi>? = null,
)
