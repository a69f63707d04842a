/*
 * Serves as the collector FilterNotFlow hands to its upstream, so each upstream emission suspends
 * until the downstream emit returns.
 */
package com.braradex.app.mine.setting

import com.braradex.core.data.database.model.UserEntity
import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-null entities to the downstream collector.
internal class FilterNotCollector(
    private val downstream: FlowCollector<UserEntity>
) : FlowCollector<UserEntity?> {
    override suspend fun emit(value: UserEntity?) {
        when (value) {
            // A null is dropped without suspending, so the upstream proceeds to its next value.
            null -> {}
            else -> downstream.emit(value)
        }
    }
}
