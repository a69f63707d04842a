/*
 * Flow of the upstream motion events minus those arriving while activity.isSupportMicAEC is true.
 * It wraps each collector in CameraPlayActivityInitClicksFilterNotCollector1, so every collect
 * call subscribes to upstream afresh.
 */
package com.braradex.app.device.activity.play

import android.view.MotionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityInitClicksFilterNotFlow1(private val upstream: Flow<MotionEvent>, private val activity: CameraPlayActivity) : Flow<MotionEvent> {
    override suspend fun collect(collector: FlowCollector<MotionEvent>) { upstream.collect(CameraPlayActivityInitClicksFilterNotCollector1(collector, activity)) }
}
