package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PictureInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Passed to tgRequest as a callback body; the SDK reply resumes the continuation exactly once,
 * converting it through asResult into a LatteResult<*>.
 */
internal class UpdatePictureRotateModeResult(
    private val delegate: DeviceFacadeDelegate,
    private val mode: PictureInstruction.PictureMode,
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(scope: CancellableContinuation<LatteResult<*>>) {
        delegate.deviceFacade.createPictureInstruction()
            .updateMode(mode, 0) {
                scope.resume(it.asResult())
            }
    }
}
