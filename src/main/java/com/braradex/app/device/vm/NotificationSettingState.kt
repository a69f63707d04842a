package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.cloud.message.RemotePushConfigure

/**
 * The device's push configuration as the cloud last returned it; null until the first query answers.
 */
data class NotificationSettingState(
    val isLoading: Boolean = false,
    val configure: RemotePushConfigure? = null,
) : MavericksState
