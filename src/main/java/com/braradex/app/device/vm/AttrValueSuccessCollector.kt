/*
 * Lets a collector of LatteResult.Success<DeviceAttributeValueEntity> collect a flow of any T by
 * wrapping each incoming value in a Success.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.FlowCollector

internal class AttrValueSuccessCollector<T>(
    private val collector: FlowCollector<LatteResult.Success<DeviceAttributeValueEntity>>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast throws if a value is null or of another type, and that exception propagates out
        // of emit and ends upstream collection.
        collector.emit(
            LatteResult.Success(
                checkNotNull(value as DeviceAttributeValueEntity)
            )
        )
    }
}
