/*
 * Gson-mapped root of the remote push settings, nesting the do-not-disturb window and the
 * per-category switches.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson keeps those defaults for keys missing from the JSON.
 */
data class RemotePushConfigure(
    /**
     * Global push switch.
     */
    @SerializedName("global_status") var enable: Boolean? = false,
    /**
     * Push interval.
     */
    @SerializedName("interval") var interval: Int? = 0,
    @SerializedName("undisturbed") var undisturbed: PushUndisturbed? = null,
    @SerializedName("item") var switcher: List<PushSwitch>? = null
)
