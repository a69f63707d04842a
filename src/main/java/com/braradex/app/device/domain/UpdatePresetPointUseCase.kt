/*
 * Updates one preset point on a given device and suspends until the device answers. On success the
 * point is also written to PresetInstructionCache under the device's id before SuccessNone is
 * returned. On failure the cache stays untouched, and the reply's code and message become a
 * LatteResult.Error.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.createPresetInstruction
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.PresetInstruction
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdatePresetPointUseCase @Inject constructor() {

    suspend operator fun invoke(
        deviceFacade: DeviceFacade, data:
        PresetInstruction.PresetPoint
    ): LatteResult<*> =
        suspendCancellableCoroutine { continuation ->
            deviceFacade.createPresetInstruction().update(data) {
                if (it.success) {
                    // Keep the local preset cache in sync with the device
                    PresetInstructionCache.updatePresetPoint(deviceFacade.deviceId, data)
                    // The cache is written even when the caller has already cancelled; only the
                    // resume is skipped then.
                    if (!continuation.isCancelled)
                        continuation.resume(LatteResult.SuccessNone)
                } else {
                    if (!continuation.isCancelled)
                        continuation.resume(
                            LatteResult.Error(
                                it.code,
                                it.message ?: "data error"
                            )
                        )
                }
            }
        }
}
