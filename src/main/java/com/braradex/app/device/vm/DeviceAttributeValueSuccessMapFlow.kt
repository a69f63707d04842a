/*
 * Turns a flow of nullable attribute values into a flow of LatteResult.Success values by
 * collecting upstream through DeviceAttributeValueSuccessMapCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeValueSuccessMapFlow(
    private val upstream: Flow<DeviceAttributeValueEntity?>,
) : Flow<LatteResult.Success<DeviceAttributeValueEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>) {
        // Each collect starts a new upstream collection, and any null from upstream makes this
        // collect throw.
        upstream.collect(DeviceAttributeValueSuccessMapCollector(collector))
    }
}
