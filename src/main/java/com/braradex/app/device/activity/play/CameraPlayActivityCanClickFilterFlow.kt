/*
 * Wraps a Boolean flow so that each collection runs upstream through
 * CameraPlayActivityCanClickFilterCollector, letting only true values reach the collector.
 */
package com.braradex.app.device.activity.play

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityCanClickFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { upstream.collect(CameraPlayActivityCanClickFilterCollector(collector)) }
}
