/*
 * Turns a flow of optional device attributes into a flow of DeviceAttributeEntity by skipping
 * every null item.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttributeNotNullFlow(
    private val upstream: Flow<DeviceAttributeEntity?>
) : Flow<DeviceAttributeEntity> {
    override suspend fun collect(collector: FlowCollector<DeviceAttributeEntity>) {
        // Nulls are filtered by AttributeNotNullCollector, so a null upstream item produces
        // nothing downstream.
        upstream.collect(AttributeNotNullCollector(collector = collector))
    }
}
