/*
 * Deletes a preset point on the device and suspends until the reply. It returns SuccessNone, or an
 * Error carrying the reply's code and message.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.createPresetInstruction
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.PresetInstruction
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DeletePresetPointUseCase @Inject constructor() {
    suspend operator fun invoke(deviceFacade: DeviceFacade, data: PresetInstruction.PresetPoint) =
        suspendCancellableCoroutine<LatteResult<*>> { continuation ->
            val presetInstruction = deviceFacade.createPresetInstruction()
            presetInstruction.delete(data) { ret ->
                if (ret.success) {
                    // The shared preset cache for this device id is updated before the
                    // cancellation check. A confirmed deletion is therefore recorded even if the
                    // caller has stopped waiting.
                    PresetInstructionCache.updatePresetPoint(deviceFacade.deviceId, data, true)
                    if(continuation.isCancelled) return@delete

                    continuation.resume(LatteResult.SuccessNone)
                } else {
                    if(continuation.isCancelled) return@delete
                    
                    // A null message falls back to "data error".
                    continuation.resume(LatteResult.Error(ret.code, ret.message ?: "data error"))
                }
            }
        }
}
