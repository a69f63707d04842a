package com.brirolin.core.device.facade.connect

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.camera.query.DeviceCoreQuery

/**
 * Reads the device (p2p id, platform, relay, password ...) from the cloud's device list.
 */
class InternetDeviceConfigure(
    deviceId: String,
    callback: Consumer<Resp<Device>>,
) : DeviceConfigure(deviceId, callback) {

    override fun query(result: Consumer<Resp<Device>>) {
        DeviceCoreQuery.querySingle(deviceId, result)
    }
}
