/*
 * Wraps a downstream collector so that every device entity it receives is forwarded wrapped in
 * LatteResult.Success.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.FlowCollector

class MapCollector(
    private val collector: FlowCollector<LatteResult.Success<DeviceEntity>>
) : FlowCollector<DeviceEntity> {
    override suspend fun emit(value: DeviceEntity) {
        collector.emit(LatteResult.Success(value))
    }
}
