/*
 * Reports a network's transport type to the block whenever its capabilities change and it can
 * reach the internet. Connect and loss events are only logged.
 */
package com.braradex.core.common.ktx

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.blankj.utilcode.util.LogUtils

class NetworkCallbackImpl(private val block: (NetworkType) -> Unit) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogUtils.e("网络已连接")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        LogUtils.e("网络已断开")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // 网络具备访问互联网的能力
        val hadInternetCapabilities =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Without the internet capability the block is not called at all, so callers get no notice
        // when connectivity is lost.
        if (hadInternetCapabilities) {
            // Wi-Fi is tested first, so a network that lists both Wi-Fi and cellular transports is
            // reported as WIFI.
            when {
                // Wi-Fi
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    block.invoke(NetworkType.WIFI)
                }
                // 移动网络
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    block.invoke(NetworkType.CMWAP)
                }
                else -> {
                    block.invoke(NetworkType.OTHER)
                }
            }
        }
    }
}
