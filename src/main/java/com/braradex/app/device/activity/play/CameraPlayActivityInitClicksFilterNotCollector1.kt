/*
 * Forwards a motion event downstream only while activity.isSupportMicAEC is false. The flag is
 * read for each event, so a change applies from the next event.
 */
package com.braradex.app.device.activity.play

import android.view.MotionEvent
import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityInitClicksFilterNotCollector1(private val downstream: FlowCollector<MotionEvent>, private val activity: CameraPlayActivity) : FlowCollector<MotionEvent> {
        override suspend fun emit(value: MotionEvent) { if (!activity.isSupportMicAEC) downstream.emit(value)}
}
