/*
 * Wraps each incoming attribute in LatteResult.Success and emits it to the downstream collector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeSuccessMapCollector(
    private val collector: FlowCollector<LatteResult.Success<DeviceAttributeEntity>>,
) : FlowCollector<DeviceAttributeEntity?> {
    override suspend fun emit(value: DeviceAttributeEntity?) {
        // A null value throws NullPointerException from !!, which ends the collection, so upstream
        // must emit only non-null attributes.
        collector.emit(LatteResult.Success(value!!))
    }
}
