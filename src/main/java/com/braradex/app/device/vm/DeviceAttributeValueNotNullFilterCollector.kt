/*
 * Sits between an upstream of nullable attribute values and a downstream collector, passing on
 * each non-null value and dropping each null.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity

import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeValueNotNullFilterCollector(
    private val collector: FlowCollector<DeviceAttributeValueEntity>,
) : FlowCollector<DeviceAttributeValueEntity?> {
    override suspend fun emit(value: DeviceAttributeValueEntity?) {
        // A null is skipped rather than raised, so downstream simply receives fewer values.
        if (value != null) {
            collector.emit(value)
        }
    }
}
