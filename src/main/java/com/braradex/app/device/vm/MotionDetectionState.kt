/*
 * Mavericks state pairing a loading flag with a sensitivity level that is null by default.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.universal.instructions.PIRInstruction

data class MotionDetectionState(
    val isLoading: Boolean = false,
    val level: PIRInstruction.Sensitive? = null,
) : MavericksState
