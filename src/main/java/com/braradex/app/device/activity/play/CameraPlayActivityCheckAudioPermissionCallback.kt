/*
 * Handles the outcome of a permission request for the activity. When every requested permission is
 * granted, the block runs only if requestCall is true. A partial grant does nothing. If the user
 * denied the request and chose not to be asked again, the settings page for this permission is
 * opened.
 */
package com.braradex.app.device.activity.play

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class CameraPlayActivityCheckAudioPermissionCallback(private val requestCall: Boolean, private val block: () -> Unit,
    private val activity: CameraPlayActivity, private val permission: String) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted && requestCall) {
            block.invoke()
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, arrayOf(permission))
        }
    }
}
