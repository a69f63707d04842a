/*
 * Updates the human body status by sending raw request 1040, and maps the response to a
 * LatteResult without asResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.data.result.LatteResult
import com.tg.appcommon.android.Packet
import kotlinx.coroutines.CancellableContinuation

internal class UpdateHumanBodyStatusResult(
    private val isOpen: Boolean,
    private val  delegate: DeviceFacadeDelegate,
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // isOpen is encoded as the int 1 or 0 in little-endian byte order.
        val bs = Packet.intToByteArray_Little(if (isOpen) 0x01 else 0x00)
        // Success becomes SuccessNone. A failure keeps the response code and message, and falls
        // back to -99 and "data error" when either is null.
        delegate.deviceFacade.sendRequestId(1040, bs) { resp ->
            continuation.resumeWith(Result.success(if (resp.success) LatteResult.SuccessNone else LatteResult.Error(resp.code
                ?: -99, resp.message ?: "data error")))
        }
    }
}
