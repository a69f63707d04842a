/*
 * Adapts a flow of device entities into a flow of LatteResult.Success values by collecting the
 * source through MapCollector. Its input type matches FilterNotFlow's output, so the two can be
 * chained.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFlow(private val flow: Flow<DeviceEntity>) : Flow<LatteResult.Success<DeviceEntity>> {
    override suspend fun collect(collector: FlowCollector<LatteResult.Success<DeviceEntity>>) {
        flow.collect(MapCollector(collector))
    }
}
