/*
 * Defines the actions WifiConfigureViewModel handles: replacing the typed SSID, or reading the
 * currently connected Wi-Fi.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class WifiConfigureAction : LatteViewModelAction {

    //输入框
    data class ChangeSSIDName(val name:String) : WifiConfigureAction()

    //加载wifi数据
    object LoadWifiInfo : WifiConfigureAction()
}
