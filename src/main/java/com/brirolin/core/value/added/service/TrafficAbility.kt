/*
 * Gson model for a traffic capability: a limit and its mode, both nullable strings.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class TrafficAbility (
    @SerializedName("traffic_limit")
    var trafficLimit: String?,
    @SerializedName("limit_mode")
    var limitMode: String?)
