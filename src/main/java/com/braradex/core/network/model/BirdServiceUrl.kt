/*
 * Decodes a JSON object whose single required key, url, holds a string.
 */
package com.braradex.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BirdServiceUrl(
    val url: String,
)
