/*
 * Serializable holder for one api string, via kotlinx.serialization.
 */
package com.braradex.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UrlConfig(val api: String)
