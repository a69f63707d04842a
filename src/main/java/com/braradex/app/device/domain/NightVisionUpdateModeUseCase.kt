package com.braradex.app.device.domain

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.NightVisionInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 更新夜视模式用例。
 *
 * @param deviceFacadeProxy 设备命令封装
 */
class NightVisionUpdateModeUseCase(
    private val deviceFacadeProxy: DeviceFacadeProxy
) {

    /**
     * @param mode 目标夜视模式
     */
    suspend operator fun invoke(mode: NightVisionInstruction.NightVisionMode): LatteResult<*> =
        suspendCancellableCoroutine { continuation ->
            deviceFacadeProxy.createNightVisionInstruction()
                .updateMode(mode) { ret ->
                    continuation.resume(ret.asResult())
                }
        }
}
