/*
 * Device sharing screen state with separate flags for initial and later loading, plus the share
 * list.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.sharing.ShareInfo

data class DeviceShareState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val shareList: List<ShareInfo>? = null
) : MavericksState
