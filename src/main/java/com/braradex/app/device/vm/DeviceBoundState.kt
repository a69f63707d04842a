/*
 * Mavericks state for a device screen, holding drawer and loading flags plus paging counters;
 * defaults start in initial loading with more pages assumed.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState

data class DeviceBoundState(
    val isDrawerOpen: Boolean = false,
    val deviceDisplayState: Int = 0,
    val initLoading: Boolean = true,
    val failed: Boolean = false,
    val refreshing: Boolean = false,
    val total: Int = 0,
    val offset: Int = 0,
    val hasMore: Boolean = true
) : MavericksState
