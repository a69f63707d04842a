/*
 * Turns the alarm instruction's callback-based buzzer status query into a suspending call. The
 * caller gets back the callback value converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class AlarmInsCurrentUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy,
) {
    suspend operator fun invoke(): LatteResult<Boolean> {
        return suspendCancellableCoroutine { coroutine ->
            deviceFacadeProxy.createAlarmInstruction().currentBuzzerStatus {
                // If the caller was cancelled first, this resume is ignored. The device query
                // itself keeps running.
                coroutine.resume(it.asResult())
            }
        }
    }
}
