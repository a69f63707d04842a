/*
 * Base Mavericks view model that pairs state with typed actions passed to handle and a stream of
 * view events. Subclasses publish into _viewEvents, and observers read the same object through
 * viewEvents.
 */
package com.braradex.core.common.platform

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.braradex.core.common.utils.DataSource
import com.braradex.core.common.utils.PublishDataSource

/**
 * 用于存放事件
 * 继承自 MvRx 的 MavericksViewModel
 */
abstract class LatteViewModel<S : MavericksState, in VA : LatteViewModelAction, VE : LatteViewEvents>(
    initialState: S
) : MavericksViewModel<S>(initialState) {

    // 作为EventFlow的Channel
    val _viewEvents = PublishDataSource<VE>()

    // 作为Flow暴露
    val viewEvents: DataSource<VE> = _viewEvents

    abstract fun handle(action: VA)
}
