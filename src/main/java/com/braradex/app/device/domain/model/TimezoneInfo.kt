/*
 * Describes one city's time zone, with Gson mapping the keys named in the annotations, leaves time
 * and date blank until set, and builds a display name in Chinese or English.
 */
package com.braradex.app.device.domain.model

import com.google.gson.annotations.SerializedName

data class TimezoneInfo(

    /**
     * 城市
     */
    @SerializedName("city")
    val city: String,

    /**
     * 英文版的城市
     */
    @SerializedName("city_en")
    val cityEn: String,

    /**
     * 国家
     */
    @SerializedName("country")
    val country: String,

    /**
     * 英文版的国家
     */
    @SerializedName("country_en")
    val countryEn: String,

    /**
     * 时区
     */
    @SerializedName("timeZone")
    val timeZone: String,

    /**
     * 当前时间
     */
    var time: String = "",

    /**
     * 当前日期
     */
    var date: String = ""
) {
    /**
     * 区域名称
     */
    fun getZoneName(isZh: Boolean): String {

        // isZh picks the Chinese pair, otherwise the English one, so country "France" and city
        // "Paris" give "France(Paris)".
        val country = if (isZh) this@TimezoneInfo.country else this@TimezoneInfo.countryEn
        val city = if (isZh) this.city else this@TimezoneInfo.cityEn

        return buildString {
            append(country)
            append("(")
            append(city)
            append(")")
        }
    }
}
