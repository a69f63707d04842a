/*
 * Sends a new volume to the speaker instruction and suspends until its callback answers, returning
 * that answer converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SpeakerUpdateVolumeUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    /**
     * volume is forwarded as given, with no range check here.
     */
    suspend operator fun invoke(volume: Int): LatteResult<*> =
        suspendCancellableCoroutine { continuation ->
            deviceFacadeProxy.createSpeakerInstruction().updateVolume(volume) { resp ->
                continuation.resume(resp.asResult())
            }
        }
}
