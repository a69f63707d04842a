/*
 * Turns Wi-Fi actions into state: a typed SSID or the connected network's SSID is stored along
 * with a 5G flag derived from the current scan results. Loading first requires Wi-Fi to be
 * enabled, posting a close event otherwise, and then does nothing unless connected. Hilt builds
 * the view model through the assisted Factory, which the companion object delegates to.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.NetworkUtils
import com.braradex.core.common.platform.LatteViewModel
import com.brirolin.base.toolkit.NetworkUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

class WifiConfigureViewModel @AssistedInject constructor(
    @Assisted initialState: WifiConfigureState,
    @ApplicationContext private val context:Context
) : LatteViewModel<WifiConfigureState, WifiConfigureAction, WifiConfigureEvent>(initialState) {

    override fun handle(action: WifiConfigureAction) {
        when (action) {
            is WifiConfigureAction.ChangeSSIDName -> {
                setState {
                    // Positional copy: the name becomes ssid and its scan lookup becomes is5G, so
                    // this relies on the constructor's field order.
                    copy(
                        action.name,
                        isWifi5g(action.name)
                    )
                }
            }

            is WifiConfigureAction.LoadWifiInfo -> {
                loadWifiInfo()
            }


        }
    }

    private fun loadWifiInfo() {
        if (!NetworkUtils.getWifiEnabled()) {
            _viewEvents.post(WifiConfigureEvent.WiFiCloseEvent)
            return
        }
        // Enabled but not connected leaves the state unchanged and posts no event.
        if (!NetworkUtils.isWifiConnected()) {
            return
        }
        val connectWifiSSID = NetworkUtil.getConnectWifiSSID(context)
        setState {
            copy(
                ssid = connectWifiSSID.ssid,
                is5G = isWifi5g(connectWifiSSID.ssid)
            )
        }
    }

    //判断是否是5g
    private fun isWifi5g(ssid: String): Boolean {
        // Takes the first scan result with an exactly equal SSID; an unmatched name gives
        // frequency 0, so false, while 5180 exceeds 4000 and 2412 does not.
        return NetworkUtils.getWifiScanResult().allResults
            .find { it.SSID == ssid }?.frequency ?: 0 > 4000
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<WifiConfigureViewModel, WifiConfigureState> {
        override fun create(state: WifiConfigureState): WifiConfigureViewModel
    }

    companion object : MavericksViewModelFactory<WifiConfigureViewModel, WifiConfigureState> by HiltMavericksViewModelFactory(WifiConfigureViewModel::class.java)
}
