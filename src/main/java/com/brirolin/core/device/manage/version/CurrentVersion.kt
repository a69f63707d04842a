package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

/** The firmware a device runs. */
data class CurrentVersion(
    @SerializedName("version")
    var version: String? = ""
)
