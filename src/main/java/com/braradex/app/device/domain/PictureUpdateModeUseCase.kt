/*
 * Updates a camera's picture mode through a newly created instruction and suspends the caller
 * until the device callback returns the outcome as a result.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PictureUpdateModeUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    /**
     * When only a mode is passed, cameraIndex falls back to 0, so the update goes to index 0.
     */
    suspend operator fun invoke(
        mode: PictureInstruction.PictureMode,
        cameraIndex: Int = 0
    ): LatteResult<*> =
        suspendCancellableCoroutine { cont ->
            val instruction = deviceFacadeProxy.createPictureInstruction()

            // The callback value is not inspected here; asResult alone turns it into the returned
            // result.
            instruction.updateMode(mode, cameraIndex) { ret ->
                cont.resume(ret.asResult())
            }
        }
}
