/*
 * Formats the device's SD card as a continuation task: invoking it sends the storage format
 * command, and the device reply resumes the waiting coroutine as a LatteResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.CancellableContinuation

/**
 * 功能：格式化Sd卡的任务
 */
internal class FormatSdCardResult(
    private val delegate: DeviceFacadeDelegate,
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        delegate.deviceFacade.createStorageInstruction().format { ret ->
            continuation.resumeWith(Result.success(ret.asResult()))
        }
    }
}
