/*
 * Flow of the upstream motion events minus those arriving while activity.isSupportMicAEC is true.
 * It wraps each collector in CameraPlayActivityInitClicksFilterNotCollector2, and each collect
 * call collects upstream again.
 */
package com.braradex.app.device.activity.play

import android.view.MotionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityInitClicksFilterNotFlow2(private val upstream: Flow<MotionEvent>, private val activity: CameraPlayActivity) : Flow<MotionEvent> {
    override suspend fun collect(collector: FlowCollector<MotionEvent>) { upstream.collect(CameraPlayActivityInitClicksFilterNotCollector2(collector, activity)) }
}
