/*
 * Builds a cold flow that splits a comma-separated time zone string and sends the first two parts
 * to the device.
 */
package com.braradex.app.device.manager

import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun DeviceFacadeDelegate.updateTimeZoneFlow(timeZone: String): Flow<LatteResult<*>> = flow {
    val list = timeZone.split(",")
    if (list.size < 2) {
        emit(LatteResult.Error(-1, "data error"))
        return@flow
    }
    val result = tgRequest(UpdateTimeZoneResult(this@updateTimeZoneFlow, list))
    if (result.isSuccess) {
        // This runs before emit, so collectors get the result only after the refresh returns.
        queryTimeZone()
    }
    emit(result)
}
