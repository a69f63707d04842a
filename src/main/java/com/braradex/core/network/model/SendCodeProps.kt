/*
 * Code-sending payload in which userName and areaCode serialize as username and area_code, and
 * areaCode defaults to null.
 */
package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendCodeProps(
    @SerialName("username")
    val userName: String,
    @SerialName("area_code")
    val areaCode: String? = null,
    val scene: String
)
