/*
 * Sealed set of view model requests that read or set the speaker volume of the device named by
 * deviceId.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed interface SpeakerVolumeActions : LatteViewModelAction {
    data class QueryAction(val deviceId: String) : SpeakerVolumeActions
    data class UpdateAction(val deviceId: String, val volume: Int) : SpeakerVolumeActions
}
