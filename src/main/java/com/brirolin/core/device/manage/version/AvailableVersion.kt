package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

/** A firmware the device can upgrade to. */
data class AvailableVersion(
    @SerializedName("version")
    var version: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("url")
    var url: String? = ""
)
