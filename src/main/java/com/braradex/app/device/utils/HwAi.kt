/*
 * Pairs a numeric flags value with a type string.
 */
package com.braradex.app.device.utils

data class HwAi(
    val flags: Number,
    val type: String,
)
