/*
 * Function object that takes a continuation awaiting a LatteResult of
 * MotionTrackInstruction.Status; invoke neither resumes nor cancels it, so calling it delivers no
 * result.
 */
package com.braradex.app.device.vm

import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import kotlinx.coroutines.CancellableContinuation

class QueryAllResultCallback: (CancellableContinuation<in LatteResult<MotionTrackInstruction.Status>>) -> Unit
{
    /**
     * Leaves the continuation untouched.
     */
    override fun invoke(continuation: CancellableContinuation<in LatteResult<MotionTrackInstruction.Status>>)
    {
    }
}
