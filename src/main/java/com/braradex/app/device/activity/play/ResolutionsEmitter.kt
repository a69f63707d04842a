/*
 * Acts as a flow body: asks the player view for its supported resolutions and emits that list as
 * one value.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.media.source.impl.live.LiveResolutions
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询播放器支持的清晰度列表，并发射给 [FlowCollector]。
 */
internal class ResolutionsEmitter(
    private val activity: CameraPlayActivity,
) : suspend (FlowCollector<List<LiveResolutions>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<LiveResolutions>>) {
        val playView = activity.binding.playerView
        // emit suspends until the collector has handled the list.
        collector.emit(playView.querySupportedResolutions())
    }
}
