package com.brirolin.core.device.facade

/**
 * Decides whether [DeviceFacade] tries again after a failed connection.
 */
interface ReconnectStrategy {

    /** Asked after each failure; counts the attempt. */
    fun shouldReconnect(): Boolean

    /** Called after a successful connect or a close by the device: the next failure starts afresh. */
    fun reset()
}

/**
 * Allows [maxRetries] attempts in a row.
 */
class LimitReconnectStrategy(private val maxRetries: Int = 3) : ReconnectStrategy {

    private var retries = 0

    @Synchronized
    override fun shouldReconnect(): Boolean {
        if (retries >= maxRetries) {
            return false
        }
        retries++
        return true
    }

    @Synchronized
    override fun reset() {
        retries = 0
    }

    override fun toString(): String = "LimitReconnectStrategy($retries/$maxRetries)"
}
