/*
 * Drops any motion event that arrives while activity.isSupportMicAEC is true and passes the rest
 * downstream. The flag is checked anew for every event.
 */
package com.braradex.app.device.activity.play

import android.view.MotionEvent
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityInitClicksFilterNotCollector2(private val downstream: FlowCollector<MotionEvent>, private val activity: CameraPlayActivity) : FlowCollector<MotionEvent> {
    override suspend fun emit(value: MotionEvent) { if (!activity.isSupportMicAEC) downstream.emit(value)}
}
