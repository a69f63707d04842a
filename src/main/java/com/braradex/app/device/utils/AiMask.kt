package com.braradex.app.device.utils

/**
 * Bit values for AI detection types.
 */
object AiMask {

    /**
     * BD AI–Body detection
     */
    const val BODY_DET = 0x0
}
