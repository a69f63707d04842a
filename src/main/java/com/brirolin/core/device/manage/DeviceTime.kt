package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.data.structure.Ret

/** The device's clock settings kept by the cloud (and passed on to the device). */
object DeviceTime {

    /**
     * Sets the device's time zone. The zone comes as a pair, e.g. a zone id and its UTC offset
     * ("Asia/Shanghai", "UTC+08:00"); the cloud keeps it as "first,second" (device_time_zone).
     */
    @JvmStatic
    fun modifyTimeZone(deviceId: String, zone: String, offset: String, callback: Consumer<Ret>) {
        Http.build().path("v2/device/timezone")
            .param("device_id", deviceId)
            .param("timezone", "$zone,$offset")
            .patch {
                if (it.isSuccess) callback.accept(Ret.success())
                else callback.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
    }
}
