/*
 * Sits between an upstream of nullable attributes and a downstream collector, passing on each
 * non-null value and dropping each null.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity

import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeNotNullFilterCollector(
    private val collector: FlowCollector<DeviceAttributeEntity>,
) : FlowCollector<DeviceAttributeEntity?> {
    override suspend fun emit(value: DeviceAttributeEntity?) {
        // A null is skipped rather than raised, so downstream simply receives fewer values.
        if (value != null) {
            collector.emit(value)
        }
    }
}
