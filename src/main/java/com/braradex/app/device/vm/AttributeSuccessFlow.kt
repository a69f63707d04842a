/*
 * Maps a flow of device attributes to a flow of LatteResult.Success, one wrapped item per upstream
 * item.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttributeSuccessFlow(
    private val upstream: Flow<DeviceAttributeEntity>
) : Flow<LatteResult.Success<DeviceAttributeEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceAttributeEntity>>) {
        // Each collect call starts a new upstream collection through a fresh
        // AttributeSuccessCollector.
        upstream.collect(AttributeSuccessCollector(collector))
    }
}
