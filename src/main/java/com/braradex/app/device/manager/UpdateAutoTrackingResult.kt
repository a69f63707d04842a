/*
 * Turns motion auto-tracking on or off. isOpen is mapped to a MotionTrackInstruction status, the
 * update is sent to the device, and the reply resumes the caller as a LatteResult.
 */
package com.braradex.app.device.manager

import com.blankj.utilcode.util.LogUtils
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import kotlinx.coroutines.CancellableContinuation

/**
 * 功能：更新自动跟踪
 */
internal class UpdateAutoTrackingResult(
    private val isOpen: Boolean,
    private val delegate: DeviceFacadeDelegate
) :
    (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // isOpen = true maps to Status.ON and false to Status.OFF, so no other status is ever
        // sent.
        val status = if (isOpen) MotionTrackInstruction.Status.ON else MotionTrackInstruction.Status.OFF
        LogUtils.e("updateAutoTracking status >> $status")
        delegate.deviceFacade.createMotionTrackInstruction().update(status) { ret ->
            continuation.resumeWith(Result.success((ret.asResult())))
        }
    }
}
