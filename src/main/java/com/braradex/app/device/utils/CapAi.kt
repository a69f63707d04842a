/*
 * Gson model of the Cap-AI ability JSON; each list stays null when its key is absent.
 */
package com.braradex.app.device.utils

import com.google.gson.annotations.SerializedName

data class CapAi(
    @SerializedName("sw_ai")
    val swAi: List<String>? = null,
    @SerializedName("hw_ai")
    val hwAi: List<HwAi>? = null
)
