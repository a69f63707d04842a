/*
 * Body of the nickname update, serialized as a single nickname field.
 */
package com.braradex.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NickProps(val nickname: String)
