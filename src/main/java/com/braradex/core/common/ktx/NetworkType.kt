package com.braradex.core.common.ktx

enum class NetworkType {
    /**
     * Used for every cellular connection, not only one access point type.
     */
    CMWAP, // 移动网络
    WIFI, // Wi-Fi
    OTHER // 其他
}
