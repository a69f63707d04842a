/*
 * Sets the zoom to one given value: the value is logged, sent through the zoom instruction built
 * from the facade, and the device's reply, mapped by asResult, resumes the suspended caller.
 */
package com.braradex.app.device.vm

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.createZoomInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 更新缩放值
 */
internal class UpdateZoomValueCall(
    private val value: Float,
    private val facade: DeviceFacade,
) : Function1<CancellableContinuation<LatteResult<*>>, Unit> {

    /**
     * Sends an absolute zoom value rather than a continuous zoom, and resumes the caller once the
     * device answers.
     */
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        // Logs every requested value at error level so zoom changes show up in the log.
        LogUtils.e("updateZoomValue >> $value")
        // The value is sent as given, with the second argument always 0.
        createZoomInstruction(facade).update(value, 0) {
            // The caller gets the LatteResult that asResult makes from the reply as a plain value,
            // so a device error arrives as a result, not as a thrown exception.
            continuation.resume(it.asResult())
        }
    }
}
