/*
 * Turns the callback-based firmware version query into a suspending call by resuming a cancellable
 * continuation with the converted response.
 */
package com.braradex.app.device.vm

import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.version.DeviceFirmware
import com.brirolin.core.device.manage.version.FirmwareVersion

import kotlinx.coroutines.CancellableContinuation

/**
 * Queries the firmware version of the device and resumes the continuation with the result.
 */
internal class FirmwareVersionQuery(private val deviceId: String) :
    (CancellableContinuation<LatteResult<FirmwareVersion>>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<LatteResult<FirmwareVersion>>) {
        // The continuation is always resumed with success, and asResult wraps the response, so
        // failures arrive as a LatteResult value and not as an exception. A continuation can be
        // resumed only once, and a second callback would throw.
        DeviceFirmware.queryVersion(deviceId) { resp ->
            continuation.resumeWith(Result.success(resp.asResult()))
        }
    }
}
