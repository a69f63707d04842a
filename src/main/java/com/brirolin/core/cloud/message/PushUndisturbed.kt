/*
 * Gson-mapped do-not-disturb window: start and end are kept as raw strings, and status maps to
 * enable.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class PushUndisturbed(
    @SerializedName("start") var start: String? = "",
    @SerializedName("end") var end: String? = "",
    @SerializedName("status") var enable: Boolean? = false

)
