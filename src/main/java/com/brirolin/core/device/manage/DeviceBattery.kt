/*
 * Gson battery reading model; Kotlin callers must pass low and charging, which lack defaults.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName

data class DeviceBattery(
    @SerializedName("qoe")
    var qoe: Int? = 0,
    @SerializedName("is_qoe_low")
    var low: Boolean?,
    @SerializedName("is_charging")
    var charging: Boolean?
)
