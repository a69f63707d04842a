/*
 * Gson model of a device page: an items list and a total count.
 */
package com.brirolin.core.device.manage

import com.google.gson.annotations.SerializedName

data class DeviceInfoPagination(
    @SerializedName("items")
    var list: List<DeviceInfoBasic>? = null,
    @SerializedName("total")
    var total: Int? = 0
)
