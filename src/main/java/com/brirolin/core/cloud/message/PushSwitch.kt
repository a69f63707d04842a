/*
 * Gson-mapped push category: JSON tag, name and status fill the label, the name and the on/off
 * flag.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

data class PushSwitch(
    @SerializedName("tag") var categoryLabel: String? = "",
    @SerializedName("name") var categoryName: String? = "",
    @SerializedName("status") var enable: Boolean? = false

)
