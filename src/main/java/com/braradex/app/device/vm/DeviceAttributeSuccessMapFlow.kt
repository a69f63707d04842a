/*
 * Turns a flow of nullable attributes into a flow of LatteResult.Success values by collecting
 * upstream through DeviceAttributeSuccessMapCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeSuccessMapFlow(
    private val upstream: Flow<DeviceAttributeEntity?>,
) : Flow<LatteResult.Success<DeviceAttributeEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceAttributeEntity>>) {
        // Each collect starts a new upstream collection, and any null from upstream makes this
        // collect throw.
        upstream.collect(DeviceAttributeSuccessMapCollector(collector))
    }
}
