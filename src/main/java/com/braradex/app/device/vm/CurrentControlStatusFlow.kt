/*
 * Provides control lists built on the entity flow. Each collect starts a fresh collection of
 * upstream and wraps the downstream collector in a CurrentControlStatusCollector that maps every
 * entity.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentControlStatusFlow(
    private val upstream: Flow<DeviceAndAttrValueEntity>,
    private val model: DeviceControlViewModel
) : Flow<List<DeviceControl>> {
    override suspend fun collect(collector: FlowCollector<List<DeviceControl>>) {
        upstream.collect(
            CurrentControlStatusCollector(
                collector = collector,
                model = model
            )
        )
    }
}
