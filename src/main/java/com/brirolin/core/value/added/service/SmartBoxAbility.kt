/*
 * Lists the strings from the JSON key "supported_smart_box", which may be null.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class SmartBoxAbility (
    @SerializedName("supported_smart_box")
    var supported: List<String>?)
