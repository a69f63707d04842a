/*
 * Keeps a DeviceInstruct reference and declares no members of its own.
 */
package com.brirolin.core.universal.instructions

import com.brirolin.core.device.facade.DeviceInstruct

class VolumnInstruction(private val instruct: DeviceInstruct) {

}
