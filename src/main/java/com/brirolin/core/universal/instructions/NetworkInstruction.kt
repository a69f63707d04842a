/*
 * Holds a device facade and a log tag, and defines no device commands of its own.
 */
package com.brirolin.core.universal.instructions

import com.brirolin.core.device.facade.DeviceFacade

class NetworkInstruction(
    private val deviceFacade: DeviceFacade
) {

    companion object {
        private const val TAG = "AttributesInstruction_"
    }
}
