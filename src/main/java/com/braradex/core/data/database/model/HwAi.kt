/*
 * Plain holder that pairs a numeric flags value with a type string, with no Room annotations.
 */
package com.braradex.core.data.database.model

data class HwAi(
    val flags: Number,
    val type: String
)
