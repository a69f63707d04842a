/*
 * Sends a new picture mode for a given camera index through a fresh instruction and logs the mode
 * first. The caller is suspended until the callback reports the outcome, which is then returned
 * converted by asResult.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PictureInstructionUpdateUseCase @Inject constructor (
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    /**
     * cameraIndex defaults to 0 and is passed to updateMode unchanged, with no range check here.
     */
    suspend operator fun invoke(
        mode: PictureInstruction.PictureMode,
        cameraIndex: Int = 0
    ): LatteResult<*> =
        suspendCancellableCoroutine { continuation ->

            LogUtils.e("update >>>> $mode")

            val instruction = deviceFacadeProxy.createPictureInstruction()

            // The continuation resumes with the converted callback value, and resuming it twice
            // would throw.
            instruction.updateMode(
                mode,
                cameraIndex
            ) { ret ->
                continuation.resume(ret.asResult())
            }
        }
}
