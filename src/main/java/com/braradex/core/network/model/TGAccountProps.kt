package com.braradex.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Camera-cloud user ids to look up.
 */
@Serializable
data class TGAccountProps(
    @SerialName("tg_uids")
    val ids: List<Int>,
)
