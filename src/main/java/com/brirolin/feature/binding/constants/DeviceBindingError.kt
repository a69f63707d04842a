/*
 * Integer error codes that binding flows report through their result callbacks; DeviceBindingQuery
 * starts each run with ERROR_TIMEOUT as the error it reports when the time window runs out.
 */
package com.brirolin.feature.binding.constants

object DeviceBindingError {
    const val ERROR_ACCESS_POINT_NOT_EXIST = 2
    const val ERROR_ACCESS_POINT_PASSWORD_REQUIRED = 3
    const val ERROR_ACCESS_POINT_CONNECT_TIMEOUT = 4
    const val ERROR_ACCESS_POINT_POST_FAILED = 5
    const val ERROR_TIMEOUT = 6
    const val ERROR_WIFI_NOT_ENABLED = 7
    const val ERROR_LOCATION_PERMISSION_NOT_GRANTED = 8
    const val ERROR_BLUETOOTH_NOT_ENABLED = 9
}
