package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询补光灯当前状态用例。
 *
 * @param deviceFacadeProxy 设备命令封装
 */
class LedCurrentUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {

    /**
     * 查询补光灯当前状态。
     */
    suspend operator fun invoke(): LatteResult<Boolean> = suspendCancellableCoroutine { continuation ->
        deviceFacadeProxy.createLedInstruction().current { resp ->
            continuation.resume(resp.asResult())
        }
    }
}
