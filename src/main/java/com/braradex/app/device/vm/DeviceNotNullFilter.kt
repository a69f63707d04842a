/*
 * Turns a flow of nullable devices into a flow of non-null devices by collecting upstream through
 * DeviceNotNullFilterCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceNotNullFilter(
    private val upstream: Flow<DeviceEntity?>,
) : Flow<DeviceEntity> {
    /**
     * Each collect call starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<DeviceEntity>) {
        upstream.collect(DeviceNotNullFilterCollector(collector))
    }
}
