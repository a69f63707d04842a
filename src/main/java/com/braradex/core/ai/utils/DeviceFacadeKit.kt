/*
 * Adds a helper on DeviceFacade that starts an instruction request by id and can mark it to ignore
 * any response.
 */
package com.braradex.core.ai.utils

import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.DeviceInstruct

fun DeviceFacade.createInstruction(id: Int, isResponse: Boolean = true): DeviceInstruct.InstructionRequest.Builder {
    val builder: DeviceInstruct.InstructionRequest.Builder = this.instruct.create(id)
    if (!isResponse) builder.ignoreResponse()
    return builder
}
