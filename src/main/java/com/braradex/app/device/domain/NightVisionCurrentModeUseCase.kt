package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.NightVisionInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询夜视模式当前值用例。
 *
 * @param deviceFacadeProxy 设备命令封装
 */
class NightVisionCurrentModeUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {

    /**
     * 查询夜视模式当前值。
     */
    suspend operator fun invoke(): LatteResult<NightVisionInstruction.NightVisionMode> =
        suspendCancellableCoroutine { continuation ->
            deviceFacadeProxy.createNightVisionInstruction()
                .currentMode { resp ->
                    continuation.resume(resp.asResult())
                }
        }
}
