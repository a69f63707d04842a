/*
 * Gson model carrying a device's SIM ICCID, read from the iccid key.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName

data class DeviceIccId(
    @SerializedName("iccid")
    var iccId: String? = ""
)
