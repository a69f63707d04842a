package com.braradex.app.device.activity.play

import com.braradex.app.device.vm.LiveNetworkState

/**
 * 取出 [LiveNetworkState.liveStatus] 的属性引用。
 */
internal val LiveStatusGetter = LiveNetworkState::liveStatus
