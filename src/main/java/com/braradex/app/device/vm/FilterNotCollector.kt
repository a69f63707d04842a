/*
 * Wraps a downstream collector so that null device entities are dropped and only non-null ones
 * reach it.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(
    private val collector: FlowCollector<DeviceEntity>
) : FlowCollector<DeviceEntity?> {
    override suspend fun emit(value: DeviceEntity?) {
        // Nothing is emitted for a null value; it is skipped without error.
        if (value != null) {
            collector.emit(value)
        }
    }
}
