package com.brirolin.core.device.facade

/**
 * How [DeviceFacade] reaches its device.
 */
enum class ConnectionMode {
    /** Through the device list of the cloud and the peer-to-peer servers. */
    INTERNET,

    /** On the local network only: at a given address ([LANReq]) or found by search. */
    LAN
}
