package com.braradex.app.mine.setting

import com.braradex.core.data.database.model.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that drops null values emitted by the upstream flow.
 */
internal class FilterNotFlow(private val upstream: Flow<UserEntity?>) : Flow<UserEntity> {
    /**
     * Each collection subscribes to the upstream anew; nulls never reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
