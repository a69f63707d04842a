/*
 * Turns a flow of nullable device attributes into a flow of non-null attributes by collecting
 * upstream through DeviceAttributeNotNullFilterCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeNotNullFilter(
    private val upstream: Flow<DeviceAttributeEntity?>,
) : Flow<DeviceAttributeEntity> {
    /**
     * Each collect call starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<DeviceAttributeEntity>) {
        upstream.collect(DeviceAttributeNotNullFilterCollector(collector))
    }
}
