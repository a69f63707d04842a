package com.braradex.app.device.domain

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceUnbind
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 解绑设备用例。
 */
class DeviceUnbindUseCase @Inject constructor() {

    /**
     * @param deviceId 目标设备标识
     */
    suspend operator fun invoke(deviceId: String): LatteResult<*> = suspendCancellableCoroutine { continuation ->
        DeviceUnbind.require(deviceId) { ret ->
            continuation.resume(ret.asResult())
        }
    }
}
