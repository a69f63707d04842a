/*
 * Turns the device microphone on or off. isChecked picks the SwitchStatus, the switch update is
 * sent, and the reply resumes the caller as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.MicrophoneInstruction
import kotlinx.coroutines.CancellableContinuation

internal class UpdateMicStateResult( private  val isChecked: Boolean, private val delegate: DeviceFacadeDelegate):
    (CancellableContinuation<LatteResult<*>>) -> Unit {

    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // true maps to SwitchStatus.ON and false to OFF.
        val status = if (isChecked) MicrophoneInstruction.SwitchStatus.ON else MicrophoneInstruction.SwitchStatus.OFF
        delegate.deviceFacade.createMicrophoneInstruction().updateSwitch(status) { ret ->
            continuation.resumeWith(Result.success(ret.asResult()))
        }

    }
}
