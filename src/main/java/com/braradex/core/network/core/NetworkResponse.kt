/*
 * Serializable envelope pairing a status code with an optional payload and message.
 */
package com.braradex.core.network.core

import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponse<T>(
    val code: Int,
    val data: T? = null,
    val msg: String? = null
)
