/*
 * Looks a device's password up in the cloud device list and exposes it as an Observable.
 */
package com.brirolin.module.camera.password

import com.brirolin.module.camera.query.DeviceCoreQuery
import io.reactivex.Observable

/**
 * Reads a device's current password from the device list of the cloud.
 */
@Deprecated("")
object DeviceBasicQuery {

    /**
     * Emits the password of the device with this id, or fails when the list doesn't hold it.
     */
    @JvmStatic
    fun requestPassword(deviceId: Long): Observable<String> {
        // Only the devices returned by queryPage(1, 100) are searched. A device not among them, or
        // one whose password is null, ends the stream with NoSuchElementException.
        return DeviceCoreQuery.queryPage(1, 100).map { devices ->
            devices.firstOrNull { it.id == deviceId }?.password
                ?: throw NoSuchElementException("device $deviceId not in the device list")
        }
    }
}
