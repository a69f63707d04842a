/*
 * Defines the one-off event posted when loading Wi-Fi info finds Wi-Fi disabled.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class WifiConfigureEvent : LatteViewEvents {

    //wifi关掉了
    object WiFiCloseEvent : WifiConfigureEvent()

}
