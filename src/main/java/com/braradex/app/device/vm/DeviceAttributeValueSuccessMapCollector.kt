/*
 * Wraps each incoming attribute value in LatteResult.Success and emits it to the downstream
 * collector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeValueSuccessMapCollector(
    private val collector: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>,
) : FlowCollector<DeviceAttributeValueEntity?> {
    override suspend fun emit(value: DeviceAttributeValueEntity?) {
        // A null value throws NullPointerException from !!, which ends the collection, so upstream
        // must emit only non-null values.
        collector.emit(LatteResult.Success(value!!))
    }
}
