package com.brirolin.core.device.facade.connect

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.LANReq

/**
 * A device on the local network whose p2p id and password are given.
 */
class LANSpecifyDeviceConfigure(
    deviceId: String,
    private val req: LANReq,
    callback: Consumer<Resp<Device>>,
) : DeviceConfigure(deviceId, callback) {

    override fun query(result: Consumer<Resp<Device>>) {
        val resp: Resp<Device> = if (req.empty()) {
            Resp.error(-1, "no p2p id given for $deviceId")
        } else {
            Resp.success(lanDevice(deviceId, req.p2pId, req.password))
        }
        // answered like the other configures, after the caller has returned
        Handler(Looper.getMainLooper()).post { result.accept(resp) }
    }

    companion object {
        /** A device reached by LAN search through the peer-to-peer library. */
        fun lanDevice(uuid: String, p2pId: String, password: String) = Device(
            uuid = uuid,
            name = uuid,
            p2pId = p2pId,
            p2pPlatform = "ppcs",
            password = password,
            isOnlineValue = 1,
        )
    }
}
