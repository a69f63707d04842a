/*
 * Connects the request machinery to a camera object: connected() and sendInternal() both depend on
 * camera, which stays null, and so disconnected, until it is set.
 */
package com.brirolin.core.device.facade

import com.tg.app.camera.Camera
import com.tg.appcommon.android.TGLog

/**
 * [Internal] 用于内部业务处理接口
 */
class InternalDeviceInstruct(deviceFacade: DeviceFacade) : DeviceInstruct(deviceFacade) {

    /**
     * Assigned from outside. While it is null, every queued request fails with ERR_NOT_CONNECTED.
     */
    var camera: Camera? = null

    override fun connected(): Boolean {
        // A null camera counts as not connected.
        return camera?.isConnected() ?: false
    }

    override fun sendInternal(instruction: Instruction) {
        val cc = camera
        val connected = cc != null && cc.isConnected()
        if (connected) {
            TGLog.i(TAG, "[sendInternal] ID = 0x" + instruction.id.toString(16))
            // A null payload is sent as an empty byte array. When not connected, the instruction
            // is only logged and dropped, so a queued request then ends by timeout.
            val data = instruction.data ?: ByteArray(0)
            camera?.sendIOCtrl(instruction.id, data)
        } else {
            TGLog.i(TAG, "[sendInternal] not connected !")
        }
    }

    companion object {
        const val TAG = "Internal_DeviceInstruction_"
    }
}
