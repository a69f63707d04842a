/*
 * Catch-style handler that ignores the throwable and turns any upstream error into a single false
 * value.
 */
package com.braradex.app.device.vm

import kotlinx.coroutines.flow.FlowCollector

internal class OnLineStateFallback : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        collector.emit(false)
    }
}
