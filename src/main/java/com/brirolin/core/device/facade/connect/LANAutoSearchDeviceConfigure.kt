package com.brirolin.core.device.facade.connect

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog
import com.tg.network.socket.UDPWifiSocket

/**
 * Looks for the device on the local network with the UDP search the devices answer, and reaches it
 * by the p2p id it reports. The search doesn't tell the password: an empty one is tried.
 */
class LANAutoSearchDeviceConfigure(
    deviceId: String,
    callback: Consumer<Resp<Device>>,
) : DeviceConfigure(deviceId, callback) {

    private val handler = Handler(Looper.getMainLooper())
    private var socket: UDPWifiSocket? = null

    override fun query(result: Consumer<Resp<Device>>) {
        stop()
        var answered = false
        val udp = UDPWifiSocket(GlobalApplicationContext.application())
        socket = udp
        udp.setClientPort(CLIENT_PORT)
        udp.setOnReceiveUDPSocketLister { found ->
            handler.post {
                // a device that names itself must be the one asked for
                val other = !found.uuid.isNullOrEmpty() && found.uuid != deviceId
                if (!answered && !other && !found.p2pid.isNullOrEmpty()) {
                    answered = true
                    TGLog.i(TAG, "[$deviceId][search] found p2p id ${found.p2pid}")
                    if (socket === udp) stop()
                    result.accept(Resp.success(LANSpecifyDeviceConfigure.lanDevice(deviceId, found.p2pid, "")))
                }
            }
        }
        udp.startUDPSocket()
        udp.startSearchDevice()
        handler.postDelayed({
            if (!answered) {
                answered = true
                if (socket === udp) stop()
                result.accept(Resp.error(-1, "no device answered the LAN search"))
            }
        }, SEARCH_TIMEOUT_MS)
    }

    private fun stop() {
        socket?.stopUDPSocket()
        socket = null
    }

    companion object {
        private const val CLIENT_PORT = 7997
        private const val SEARCH_TIMEOUT_MS = 5000L
    }
}
