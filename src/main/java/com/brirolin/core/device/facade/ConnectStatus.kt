package com.brirolin.core.device.facade

/**
 * One connection-state change of a device: code and message say why for failures and retries.
 */
data class ConnectStatus(
    val deviceId: String,
    val status: Status,
    val code: Int = 0,
    val message: String = ""
)
