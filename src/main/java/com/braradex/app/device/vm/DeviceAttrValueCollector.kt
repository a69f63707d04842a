/*
 * Wraps a collector so that a flow of attribute value results reaches it only as Success values,
 * already narrowed to the Success type.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.FlowCollector

// Forwards only successful results to the downstream collector.
internal class DeviceAttrValueCollector(
    private val downstream: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>
) : FlowCollector<LatteResult<DeviceAttributeValueEntity>> {
    /**
     * Loading and errors are swallowed without suspending, so downstream sees only successes.
     */
    override suspend fun emit(value: LatteResult<DeviceAttributeValueEntity>) {
        // Suspends for as long as the downstream collector does.
        if (value is LatteResult.Success) downstream.emit(value)
    }
}
