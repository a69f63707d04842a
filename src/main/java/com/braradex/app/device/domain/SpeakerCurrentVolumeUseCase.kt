/*
 * Asks the speaker instruction for its current volume and suspends until the callback fires,
 * yielding the converted reply as LatteResult<Int>.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SpeakerCurrentVolumeUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke(): LatteResult<Int> =
        suspendCancellableCoroutine { continuation ->
            deviceFacadeProxy.createSpeakerInstruction().currentVolume() { resp ->
                LogUtils.e("=====> $resp")
                continuation.resume(resp.asResult())
            }
        }
}
