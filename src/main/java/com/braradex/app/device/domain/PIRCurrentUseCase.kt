package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PIRInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询移动侦测当前灵敏度用例。
 *
 * @param deviceFacadeProxy 设备命令封装
 */
class PIRCurrentUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {

    /**
     * 查询移动侦测当前灵敏度。
     */
    suspend operator fun invoke(): LatteResult<PIRInstruction.Sensitive> = suspendCancellableCoroutine { continuation ->
        deviceFacadeProxy.createPIRInstruction()
            .current { resp ->
                continuation.resume(resp.asResult())
            }
    }
}
