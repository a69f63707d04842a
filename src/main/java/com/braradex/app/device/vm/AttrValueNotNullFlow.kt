package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the non-null attribute values of the upstream flow.
 */
internal class AttrValueNotNullFlow(
    private val upstream: Flow<DeviceAttributeValueEntity?>
) : Flow<DeviceAttributeValueEntity> {
    /**
     * Filtering happens per collection: every collect re-collects upstream and drops nulls, so an
     * all-null upstream completes with nothing emitted.
     */
    override suspend fun collect(collector: FlowCollector<DeviceAttributeValueEntity>) {
        upstream.collect(AttrValueNotNullCollector(collector))
    }
}
