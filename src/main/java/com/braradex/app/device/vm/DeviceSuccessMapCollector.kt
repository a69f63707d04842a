/*
 * Wraps each incoming device in DeviceState.Success and emits it downstream.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.FlowCollector

class DeviceSuccessMapCollector(
    private val collector: FlowCollector<DeviceState.Success>,
) : FlowCollector<DeviceEntity?> {
    override suspend fun emit(value: DeviceEntity?) {
        // A null device throws NullPointerException from !!, which ends the collection.
        collector.emit(DeviceState.Success(value!!))
    }
}
