/*
 * Reads the current battery level through the supplied DeviceFacadeProxy and suspends until the
 * callback, returning the Battery reply converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BatteryLevelInstruction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DeviceBatteryCurrentUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    suspend operator fun invoke() = suspendCancellableCoroutine<LatteResult<BatteryLevelInstruction.Battery>> { continuation ->
        deviceFacadeProxy.createBatteryLevelInstruction().current {
            continuation.resume(it.asResult())
        }
    }
}
