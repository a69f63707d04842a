/*
 * Mirrors one page of the device-list response, where Gson maps "total" and the "list" array into
 * devices, and either may be null if the body omits it.
 */
package com.brirolin.module.camera.query

import com.google.gson.annotations.SerializedName
import com.brirolin.core.data.structure.Device

data class CoreDevicePaginationResp(
    @SerializedName("total")
    var total: Int? = 0,
    @SerializedName("list")
    var devices: List<Device>? = emptyList()
)
