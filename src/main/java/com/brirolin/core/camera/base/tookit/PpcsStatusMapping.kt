/*
 * Turns a status code into a readable label for logs. Any positive value is treated as a session
 * handle, so 5 gives SUCCESSFUL (Session=5). Zero and the listed negatives have names, and
 * unlisted values such as -22 fall through to Unknown Status: -22.
 */
package com.brirolin.core.camera.base.tookit

object PpcsStatusMapping {

    @JvmStatic
    fun readable(status: Int): String {
        if (status > 0) {
            return "SUCCESSFUL (Session=$status)"
        }
        return when (status) {
            0 -> "SUCCESSFUL"
            -1 -> "NOT_INITIALIZED"
            -2 -> "ALREADY_INITIALIZED"
            -3 -> "TIME_OUT"
            -4 -> "INVALID_ID"
            -5 -> "INVALID_PARAMETER"
            -6 -> "DEVICE_NOT_ONLINE"
            -7 -> "FAIL_TO_RESOLVE_NAME"
            -8 -> "INVALID_PREFIX"
            -9 -> "EID_OUT_OF_DATE"
            -10 -> "NO_RELAY_SERVER_AVAILABLE"
            -11 -> "INVALID_SESSION_HANDLE"
            -12 -> "SESSION_CLOSED_REMOTE"
            -13 -> "SESSION_CLOSED_TIMEOUT"
            -14 -> "SESSION_CLOSED_CALLED"
            -15 -> "REMOTE_SITE_BUFFER_FULL"
            -16 -> "USER_LISTEN_BREAK"
            -17 -> "MAX_SESSION"
            -18 -> "UDP_PORT_BIND_FAILED"
            -19 -> "USER_CONNECT_BREAK"
            -20 -> "SESSION_CLOSED_INSUFFICIENT_MEMORY"
            -21 -> "INVALID_APILICENSE"
            -24 -> "CONNECT_TCP_RELAY"
            else -> "Unknown Status: $status"
        }
    }

}
