/*
 * Three modes, CLOSE, ON and AUTO, holding ordinals 0 to 2.
 */
package com.braradex.app.device.vm

enum class LightPlusMode{
    CLOSE,ON, AUTO
}
