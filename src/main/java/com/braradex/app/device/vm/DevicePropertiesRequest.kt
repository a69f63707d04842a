/*
 * Bridges the callback-based properties query into a coroutine, shaped to fit the block of
 * suspendCancellableCoroutine because it takes a CancellableContinuation.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createBasicInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.BasicInstruction
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DevicePropertiesRequest(
    private val facade: DeviceFacade
) : (CancellableContinuation<LatteResult<BasicInstruction.DeviceProperties>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<BasicInstruction.DeviceProperties>>) {
        facade
            .createBasicInstruction()
            .queryProperties { resp ->
                continuation.resume(resp.asResult())
            }
    }
}
