/*
 * Defines two negative Short constants: DEFAULT as -1 and LINE as -2.
 */
package com.braradex.core.ai.instructions

object TrackType {
    const val DEFAULT: Short = -1
    const val LINE: Short = -2
}
