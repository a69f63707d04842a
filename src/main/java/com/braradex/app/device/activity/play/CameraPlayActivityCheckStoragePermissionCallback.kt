/*
 * Runs the given action once every requested permission is granted. If the user denies and chooses
 * not to be asked again, it opens the permission settings screen for this one permission.
 */
package com.braradex.app.device.activity.play

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class CameraPlayActivityCheckStoragePermissionCallback(private val action: () -> Unit,
    private val activity: CameraPlayActivity, private val permission: String) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if(allGranted) action.invoke()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, arrayOf(permission))
        }
    }

}
