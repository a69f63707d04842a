/*
 * Builds one emission that pairs the full custom-cruise query result with a preset-point count
 * cached on the view model. The cruise query always runs first. The preset query is turned from a
 * callback into a suspending call and runs only while the cached count is below 2.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.createPresetInstruction
import com.braradex.core.ai.instructions.CustomCruiseInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<LatteResult<CruiseInstruction.CruiseTrackResp>, Int>>.emitCruiseTrack(
    deviceFacadeDelegate: DeviceFacadeDelegate,
    model: DeviceControlViewModel
) {
    val response = CustomCruiseInstruction(deviceFacadeDelegate.deviceFacade).all()

    // E.g. pspCount 1 queries the presets again, while pspCount 3 skips the query and reuses 3.
    if (model.pspCount < 2) {
        when (val result = model.tgRequest<PresetInstruction.PresetPointResp> { cancellableContinuation ->
            // 获取所有预置点
            createPresetInstruction(deviceFacadeDelegate.deviceFacade).all { resp ->
                cancellableContinuation.resume(resp.asResult())
            }
        }) {
            is LatteResult.Success -> {
                // A failed preset request leaves pspCount unchanged, so the next call retries the
                // query.
                // A null point array counts as zero presets.
                model.pspCount = result.data.array?.size ?: 0
            }

            else -> {}
        }
    }

    // The pair is emitted even when either query failed, and it carries the last cached count.
    emit(Pair(response, model.pspCount))
}
