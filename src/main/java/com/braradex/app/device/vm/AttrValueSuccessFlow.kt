/*
 * Maps a flow of attribute values to a flow of LatteResult.Success, one wrapped item per upstream
 * item.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttrValueSuccessFlow(
    private val upstream: Flow<DeviceAttributeValueEntity>
) : Flow<LatteResult.Success<DeviceAttributeValueEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>) {
        // Each collect call starts a new collection of upstream through a fresh
        // AttrValueSuccessCollector, so no state is shared between collectors.
        upstream.collect(AttrValueSuccessCollector(collector))
    }
}
