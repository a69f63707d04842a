/*
 * Gson model of one device's basic record, as found in DeviceInfoPagination items; abilities and
 * attribute fields arrive as raw strings, while extend keeps an untyped JSON object.
 */
package com.brirolin.core.device.manage

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only extend defaults to null; every other field starts as an empty string or false.
 */
data class DeviceInfoBasic(
    @SerializedName("device_id")
    var deviceId: String? = "",
    @SerializedName("device_name")
    var deviceName: String? = "",
    @SerializedName("connect_way")
    var connectionMode: String? = "",
    @SerializedName("product_name")
    var productName: String? = "",
    @SerializedName("is_owner")
    var isOwner: Boolean? = false,
    @SerializedName("abilities")
    var deviceAbilities: String? = "",
    @SerializedName("attrs")
    var deviceAttributes: String? = "",
    @SerializedName("ext_attrs")
    var extraDeviceAttributes: String? = "",
    @SerializedName("ai_abilities")
    var aiAbilities: String? = "",
    @SerializedName("extend")
    var extend: JsonObject? = null
)
