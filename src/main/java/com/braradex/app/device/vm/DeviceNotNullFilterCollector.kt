/*
 * Sits between an upstream of nullable devices and a downstream collector, passing on each
 * non-null device and dropping each null.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.FlowCollector

class DeviceNotNullFilterCollector(
    private val collector: FlowCollector<DeviceEntity>,
) : FlowCollector<DeviceEntity?> {
    override suspend fun emit(value: DeviceEntity?) {
        // A null is skipped rather than raised.
        if (value != null) {
            collector.emit(value)
        }
    }
}
