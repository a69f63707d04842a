package com.braradex.app.device.manager

/**
 * Request ids passed to sendRequestId for pass-through messages.
 */
object RequestIds {

    /**
     * The battery request id, 0x0426 in hexadecimal, which is 1062 in decimal.
     */
    val BATTERY = 0x0426

    /**
     * Whether the camera is switched on, 0x0488: the query beside the switch's set (0x0486, int
     * 1/0); the reply carries the same int.
     */
    val DEVICE_SWITCH = 0x0488
}
