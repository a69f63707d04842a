/*
 * Sets the device switch to isChecked through the basic instruction, and the reply resumes the
 * suspended caller as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.CancellableContinuation

internal class UpdateDeviceSwitchResult(private val delegate: DeviceFacadeDelegate, private  val isChecked: Boolean):
    (CancellableContinuation<LatteResult<*>>) -> Unit {

    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // The reply callback resumes the continuation with the converted result.
        delegate.deviceFacade.createBasicInstruction().setDeviceSwitch(isChecked) {
            continuation.resumeWith(Result.success((it.asResult())))
        }
    }
}
