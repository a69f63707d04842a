package com.brirolin.core.device.facade

/**
 * Connection state of a DeviceFacade, as its observers see it.
 */
enum class Status {
    /** Not connected yet (or disconnected on purpose). */
    NONE,
    CONNECTING,
    SUCCESS,
    /** The last attempt failed and another one is scheduled. */
    RETRYING,
    /** Gave up: no more attempts. */
    FAILED,
    /** The device closed the session or went offline. */
    DISCONNECTED_BY_DEVICE
}
