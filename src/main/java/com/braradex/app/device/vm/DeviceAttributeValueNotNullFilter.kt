/*
 * Turns a flow of nullable attribute values into a flow of non-null values by collecting upstream
 * through DeviceAttributeValueNotNullFilterCollector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceAttributeValueNotNullFilter(
    private val upstream: Flow<DeviceAttributeValueEntity?>,
) : Flow<DeviceAttributeValueEntity> {
    /**
     * Each collect call starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<DeviceAttributeValueEntity>) {
        upstream.collect(DeviceAttributeValueNotNullFilterCollector(collector))
    }
}
