/*
 * Asks DeviceTime to change this device's time zone using two strings from the split input. It
 * then resumes the suspended caller with the reply, converted by asResult.
 */
package com.braradex.app.device.manager

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceTime
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UpdateTimeZoneResult(
    private val delegate: DeviceFacadeDelegate,
    private val zoneArray: List<String>
) : (CancellableContinuation<LatteResult<*>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<*>>) {
        DeviceTime.modifyTimeZone(
            delegate.deviceId,
            zoneArray[0],
            zoneArray[1]
        ) {
            continuation.resume(it.asResult())
        }
    }
}
