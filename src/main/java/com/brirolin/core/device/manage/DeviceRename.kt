/*
 * Renames a device on the backend and reports the outcome as a Ret. require sends a PATCH to
 * /v2/device/name and hands the response to reportResult, which maps it to success or error.
 */
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret
import kotlin.jvm.JvmStatic

object DeviceRename {
    @JvmStatic
    fun require(deviceId: String, newName: String, callback: Consumer<Ret>) {
        Http.build().path("/v2/device/name").param("device_id", deviceId).param("name", newName)
            .patch { response ->
                reportResult(
                    callback,
                    response
                )
            }
    }

    private fun reportResult(callback: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            callback.accept(Ret.success())
        } else {
            // A null code becomes 0 and a null message becomes empty.
            callback.accept(Ret.error(response.code ?: 0, response.message ?: ""))
        }
    }
}
