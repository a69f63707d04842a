/*
 * Sets the speaker volume through the device facade and logs the raw reply. It then resumes the
 * suspended caller with that reply, converted by asResult.
 */
package com.braradex.app.device.manager

import com.blankj.utilcode.util.LogUtils
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UpdateTurnVolResult(
    private val delegate: DeviceFacadeDelegate,
    private val volume: Int,
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        delegate.deviceFacade.createSpeakerInstruction()
            .updateVolume(volume) {
                // Logs at error level for every reply, whether it succeeded or not.
                LogUtils.e("=====> $it")
                continuation.resume(it.asResult())
            }
    }
}
