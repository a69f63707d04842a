/*
 * Turns motion tracking on or off on the device and resumes a cancellable continuation with the
 * callback's result, converted by asResult.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.createMotionTrackInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 更新追踪状态
 */
internal class UpdateTrackingCall(
    private val facade: DeviceFacade,
    private val isOpen: Boolean,
) : Function1<CancellableContinuation<LatteResult<*>>, Unit> {

    /**
     * The awaiting coroutine stays suspended until the update callback resumes it.
     */
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // isOpen maps to a status: true sends ON, false sends OFF.
        createMotionTrackInstruction(facade).update(
            if (isOpen) MotionTrackInstruction.Status.ON else MotionTrackInstruction.Status.OFF
        ) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
