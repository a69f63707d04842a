package com.brirolin.core.device.manage.version

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.data.structure.Resp

/** The device's firmware as the cloud knows it: the version running and the one it may upgrade to. */
object DeviceFirmware {

    @JvmStatic
    fun queryVersion(deviceId: String, consumer: Consumer<Resp<FirmwareVersion>>) {
        Http.build().path("v2/device/firmware/$deviceId")
            .get {
                if (it.isSuccess) {
                    val version = it.parse(FirmwareVersion::class.java)
                    if (version != null) consumer.accept(Resp.success(version))
                    else consumer.accept(Resp.error(-1, "error while parse"))
                } else {
                    consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                }
            }
    }
}
