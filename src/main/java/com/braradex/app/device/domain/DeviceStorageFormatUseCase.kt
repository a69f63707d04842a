/*
 * Formats the device's storage card through a storage instruction from the facade proxy. It
 * suspends until the format callback arrives and returns its result converted by asResult.
 */
package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 格式化存储卡
 */
class DeviceStorageFormatUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {
    suspend operator fun invoke() = suspendCancellableCoroutine<LatteResult<*>> {
        deviceFacadeProxy.createStorageInstruction().format { ret ->
            it.resume(ret.asResult())
        }
    }
}
