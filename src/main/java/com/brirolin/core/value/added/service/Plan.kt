/*
 * Holds one purchasable plan decoded by Gson from JSON: its ids, name, price with currency and
 * country codes, level, version name and period. The raw "ability" object is kept as a JsonObject,
 * and format() must be called after decoding to fill the typed abilities from it.
 */
package com.brirolin.core.value.added.service

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Plan (
    @field:SerializedName("service_id")
    var serviceId: Int?,

    @field:SerializedName("product_id")
    var productId: Int?,

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("price")
    var price: Double?,

    @SerializedName("currency_code")
    var currencyCode: String?,

    @SerializedName("country_code")
    var countryCode: String?,

    @field:SerializedName("level")
    var level: Int?,

    @field:SerializedName("version_name")
    var versionName: String?,

    @field:SerializedName("period")
    var period: Int?,

    var abilities: Abilities? = null,

    @field:SerializedName("ability")
    var abilitiesData: JsonObject?,
) {
    // Builds the typed abilities from the raw "ability" JSON
    fun format() {
        abilities = formatAbilities(abilitiesData)
    }
}
