/*
 * Gets a device's preset points, first trying PresetInstructionCache keyed by deviceId. Only on a
 * cache miss does it send the preset "all" instruction to the device. A successful reply that
 * carries data is saved to the cache before it is returned, so later calls for the same device
 * skip the device. A reply that fails or has no data becomes an Error instead.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.createPresetInstruction
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.LatteResult.Error
import com.braradex.core.data.result.LatteResult.Success
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.PresetInstruction

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class AllPresetInstructionUseCase @Inject constructor(
) {
    suspend operator fun invoke(
        deviceFacade: DeviceFacade,
    ): LatteResult<PresetInstruction.PresetPointResp> = suspendCancellableCoroutine { coroutine ->
        val cacheData = PresetInstructionCache.getSaveData(deviceFacade.deviceId)
        // A cached result is returned as it is and the device is not queried, so this call never
        // refreshes data that is already cached.
        if (cacheData != null) {
            if (!coroutine.isCancelled) {
                LogUtils.e("有历史数据，直接返回")
                coroutine.resume(
                    Success(cacheData)
                )
            }
            // This early return is what stops the device request from being sent on a cache hit.
            return@suspendCancellableCoroutine
        }

        deviceFacade
            .createPresetInstruction()
            .all { presetResp ->
                if (coroutine.isCancelled) {
                    // A reply that arrives after cancellation is dropped and not cached.
                    return@all
                }
                if (presetResp.success) {
                    // A reply marked successful but with null data becomes Error -99 and leaves
                    // the cache untouched.
                    presetResp.data?.let { data ->
                        PresetInstructionCache.saveData(deviceFacade.deviceId, data)
                        coroutine.resume(
                            Success(
                                data
                            )
                        )
                    } ?: run {
                        coroutine.resume(
                            Error(
                                code = -99, message = "data error"
                            )
                        )
                    }
                } else {
                    // The device's own code and message are used when present. Missing ones fall
                    // back to -99 and "data error".
                    coroutine.resume(
                        Error(code = presetResp.code ?: -99, message = presetResp.message ?: "data error")
                    )
                }
            }
    }
}
