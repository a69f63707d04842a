/*
 * Emits a single value, which is the list of resolutions the activity's player view reports as
 * supported.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.media.source.impl.live.LiveResolutions
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<LiveResolutions>>.emitQualityResolutions(activity: CameraPlayActivity) {
    emit(activity.binding.playerView.querySupportedResolutions())
}
