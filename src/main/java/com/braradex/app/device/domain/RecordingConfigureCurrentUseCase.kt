/*
 * Suspends until the recording instruction's current callback fires, then resumes with that value
 * mapped through asResult. A new recording instruction is created from the proxy on each call.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RecordingConfigureCurrentUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {
    suspend operator fun invoke() = suspendCancellableCoroutine {
        deviceFacadeProxy.createRecordingInstruction().current { c ->
            it.resume(c.asResult())
        }
    }
}
