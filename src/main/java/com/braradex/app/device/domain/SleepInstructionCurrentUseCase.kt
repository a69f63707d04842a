/*
 * Reads the current awake time from a sleep instruction built by the proxy, suspending until the
 * currentAwakeTime callback returns and then resuming with its value through asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SleepInstructionCurrentUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {
    suspend operator fun invoke() = suspendCancellableCoroutine { con ->
        deviceFacadeProxy.createSleepInstruction().currentAwakeTime { c ->
            con.resume(c.asResult())
        }
    }
}
