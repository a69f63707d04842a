package com.braradex.app.device.domain

import com.braradex.app.device.utils.NetworkSpeedUtil
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 网络速度查询用例。
 */
class NetworkSpeedUseCase @Inject constructor(
    private val networkSpeedUtil: NetworkSpeedUtil
) {

    /**
     * @return 当前网络速度文本
     */
    suspend operator fun invoke(): String = suspendCancellableCoroutine { continuation ->
        continuation.resume(networkSpeedUtil.getNetSpeed())
    }
}
