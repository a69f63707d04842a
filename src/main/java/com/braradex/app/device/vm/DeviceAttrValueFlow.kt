/*
 * Adapts a flow of attribute-value results into a flow typed to deliver only Success values.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceAttrValueFlow(
    private val upstream: Flow<LatteResult<DeviceAttributeValueEntity>>
) : Flow<LatteResult.Success<DeviceAttributeValueEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>) {
        // Each collect subscribes to upstream again, and DeviceAttrValueCollector decides which
        // items reach the downstream collector.
        upstream.collect(DeviceAttrValueCollector(collector))
    }
}
