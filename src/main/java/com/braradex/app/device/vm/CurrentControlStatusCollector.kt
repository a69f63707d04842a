/*
 * Turns device/attribute entities into control lists: each entity goes through the view model's
 * convertDeviceControl and the result is forwarded to the wrapped collector.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能控制参数收集器
 * @property collector FlowCollector<List<DeviceControl>>
 * @property model DeviceControlViewModel
 * @constructor
 */
internal class CurrentControlStatusCollector(
    private val collector: FlowCollector<List<DeviceControl>>,
    private val model: DeviceControlViewModel
) : FlowCollector<DeviceAndAttrValueEntity> {
    override suspend fun emit(value: DeviceAndAttrValueEntity) {
        // Emission suspends until the downstream collector accepts the list.
        collector.emit(model.convertDeviceControl(value))
    }
}
