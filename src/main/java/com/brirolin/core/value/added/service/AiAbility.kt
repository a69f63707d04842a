/*
 * Gson model of the AI ability, which holds the list read from the JSON "algorithm" field.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class AiAbility(
    @SerializedName("algorithm")
    var algorithm: List<String>?
)
