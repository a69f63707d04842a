package com.brirolin.core.device.facade

/**
 * The local-network details of a device, for [ConnectionMode.LAN].
 *
 * @property p2pId the device's peer-to-peer id
 * @property password the device's password
 * @property ip the device's address on the local network, when known
 */
data class LANReq(
    val p2pId: String = "",
    val password: String = "",
    val ip: String = "",
) {
    /**
     * True when it doesn't name a device, so the device must be searched for.
     */
    fun empty(): Boolean = p2pId.isBlank()
}
