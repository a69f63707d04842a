/*
 * Turns a flow of nullable device entities into a flow of non-null ones by collecting the source
 * through FilterNotCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotFlow(private val flow: Flow<DeviceEntity?>) : Flow<DeviceEntity> {
    override suspend fun collect(collector: FlowCollector<DeviceEntity>) {
        // Each call to collect collects the source again with a fresh filtering wrapper.
        flow.collect(FilterNotCollector(collector))
    }
}
