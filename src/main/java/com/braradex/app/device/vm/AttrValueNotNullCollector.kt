/*
 * Adapts a FlowCollector<T> to accept T?: nulls are dropped, and every other value is forwarded
 * unchanged and in order.
 */
package com.braradex.app.device.vm

import kotlinx.coroutines.flow.FlowCollector

internal class AttrValueNotNullCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null)
            collector.emit(value)
    }
}
