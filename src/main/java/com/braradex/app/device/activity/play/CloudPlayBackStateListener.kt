/*
 * A suspend callback for playback state changes that returns immediately, neither suspending nor
 * reacting to the state.
 */
package com.braradex.app.device.activity.play

import com.braradex.app.device.vm.CloudPlayBackState

/**
 * 回放状态变化的空处理器（挂起调用，不做任何处理）。
 */
internal object CloudPlayBackStateListener : suspend (CloudPlayBackState) -> Unit {
    override suspend fun invoke(state: CloudPlayBackState) = Unit
}
