package com.braradex.app.device.manager

/**
 * Request ids passed to sendRequestId for pass-through messages.
 */
object RequestIds {

    /**
     * The battery request id, 0x0426 in hexadecimal, which is 1062 in decimal.
     */
    val BATTERY = 0x0426
}
