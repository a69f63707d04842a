/*
 * Switches the device alarm buzzer on or off, and the device reply resumes the waiting coroutine
 * as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.CancellableContinuation

/**
 * 功能：更新警报器状态
 */
internal class UpdateAlarmBuzzerStatusResult(
    private val  delegate: DeviceFacadeDelegate,
    private val isOpen: Boolean
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    /**
     * The parameter named scope is the continuation, and it is resumed from the device reply
     * callback.
     */
    override fun invoke(scope: CancellableContinuation<LatteResult<*>>) {
        delegate.deviceFacade.createAlarmInstruction().updateBuzzerStatus(
            isOpen
        ) { ret ->
            scope.resumeWith(Result.success(ret.asResult()))
        }
    }
}
