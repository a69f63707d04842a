/*
 * Reads the device's properties through a newly created basic instruction from DeviceFacadeProxy
 * and suspends until the callback returns them as a LatteResult. It takes no device id.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.BasicInstruction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceQueryPropertiesUseCase(private val deviceFacadeProxy: DeviceFacadeProxy) {

    suspend operator fun invoke() : LatteResult<BasicInstruction.DeviceProperties> {
        return  suspendCancellableCoroutine { cont ->
             deviceFacadeProxy.createBasicInstruction().queryProperties {
               // Logs the whole response as JSON before resuming, so the raw payload shows in the
               // log.
               LogUtils.e("DeviceQueryPropertiesUseCase :: ${GsonUtils.toJson(it)}")
               cont.resume(it.asResult())
            }
        }
    }
}
