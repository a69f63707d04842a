/*
 * Serializable shapes for per-species recognition counts.
 */
package com.braradex.core.network.model

import kotlinx.serialization.Serializable

/**
 * How often one bird species was recognised.
 */
@Serializable
data class BirdStatistics(
    val name: String,
    val count: Int = 0,
)

/**
 * Wraps the list; a missing result field decodes as empty.
 */
@Serializable
data class BirdStatisticsResult(
    val result: List<BirdStatistics> = emptyList(),
)
