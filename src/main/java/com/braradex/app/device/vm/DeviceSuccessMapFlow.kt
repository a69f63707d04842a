/*
 * Turns a flow of nullable devices into a flow of DeviceState.Success by collecting upstream
 * through DeviceSuccessMapCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceSuccessMapFlow(
    private val upstream: Flow<DeviceEntity?>,
) : Flow<DeviceState.Success> {
    override suspend fun collect(collector: FlowCollector<DeviceState.Success>) {
        // Each collect starts a new upstream collection, and any null device makes it throw.
        upstream.collect(DeviceSuccessMapCollector(collector))
    }
}
