/*
 * Holds one service record decoded by Gson: its ids, the iccid and device id, an Int free flag,
 * level, status, and start, end, creation and frozen times as Long. Like Plan, it keeps the raw
 * "ability" JsonObject, and format() must run after decoding to fill abilities.
 */
package com.brirolin.core.value.added.service

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Here serviceId is a String, but in Plan it is an Int.
 */
data class Service (
    @field:SerializedName("id")
    var id: Int?,

    @field:SerializedName("product_id")
    var productId: Int?,

    @field:SerializedName("service_id")
    var serviceId: String?,

    @field:SerializedName("iccid")
    var iccId: String?,

    @field:SerializedName("device_id")
    var deviceId: String?,

    @field:SerializedName("is_free")
    var free: Int?,

    @field:SerializedName("level")
    var level: Int?,

    @field:SerializedName("status")
    var status: Int?,

    @field:SerializedName("start_time")
    var start: Long?,

    @field:SerializedName("end_time")
    var end: Long?,

    @field:SerializedName("create_at")
    var create: Long?,

    @field:SerializedName("frozen_time")
    var frozen: Long?,

    var abilities: Abilities?,

    @field:SerializedName("ability")
    var abilitiesData: JsonObject?,
) {
    // Builds the typed abilities from the raw "ability" JSON
    fun format()  {
        abilities = formatAbilities(abilitiesData)
    }
}
