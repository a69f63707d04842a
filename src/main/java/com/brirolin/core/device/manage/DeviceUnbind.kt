package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.data.structure.Ret

/**
 * Removes a device from the user's account: the owner unbinds it (and its shares end), a user it
 * was shared with only drops the share.
 */
object DeviceUnbind {

    @JvmStatic
    fun require(deviceId: String, callback: Consumer<Ret>) {
        Http.build().path("v2/device/bind/$deviceId")
            .delete {
                if (it.isSuccess) callback.accept(Ret.success())
                else callback.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
    }
}
