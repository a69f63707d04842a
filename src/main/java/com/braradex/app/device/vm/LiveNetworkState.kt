/*
 * Immutable Mavericks screen state with two asynchronous loads, each Uninitialized until started,
 * and a network speed text that starts empty.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.braradex.core.common.utils.LiveNetworkShowConfigure
import com.braradex.core.common.utils.LiveStatus

data class LiveNetworkState(
    val liveShowConfigure: Async<LiveNetworkShowConfigure> = Uninitialized,
    val liveStatus: Async<LiveStatus> = Uninitialized,
    val netSpeed: String = ""
) :
    MavericksState
