/*
 * Wraps the callback-based buzzer on/off update into a suspending call. It returns the device's
 * reply converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class AlarmInsUpdateUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy,
) {
    suspend operator fun invoke(on :Boolean): LatteResult<*> {
        return suspendCancellableCoroutine { coroutine ->
            deviceFacadeProxy.createAlarmInstruction().updateBuzzerStatus(on){
                // The caller resumes only once this callback arrives. If the device never answers,
                // the caller waits until it is cancelled.
                coroutine.resume(it.asResult())
            }
        }
    }
}
