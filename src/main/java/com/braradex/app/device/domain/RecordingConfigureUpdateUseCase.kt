/*
 * Sends a recording mode and quality to the device through a newly created recording instruction.
 * It then suspends until the update callback fires and resumes with the callback value mapped
 * through asResult, with both arguments passed through unchanged.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.brirolin.core.universal.instructions.RecordingInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RecordingConfigureUpdateUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {
    suspend operator fun invoke(mode: RecordingInstruction.Mode, quality: RecordingInstruction.Quality) =
        suspendCancellableCoroutine {
            deviceFacadeProxy.createRecordingInstruction().update(mode, quality) { c ->
                it.resume(c.asResult())
            }
        }
}
