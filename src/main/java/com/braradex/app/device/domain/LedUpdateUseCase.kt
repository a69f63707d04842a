package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 更新补光灯状态用例。
 *
 * @param deviceFacadeProxy 设备命令封装
 */
class LedUpdateUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {

    /**
     * @param on 是否开启补光灯
     */
    suspend operator fun invoke(on: Boolean): LatteResult<*> = suspendCancellableCoroutine { continuation ->
        deviceFacadeProxy.createLedInstruction().update(on) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
