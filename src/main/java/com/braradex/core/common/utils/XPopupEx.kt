/*
 * Extension functions on an XPopup builder that each show a confirmation dialog about a permission
 * and report the answer through a Consumer. All five follow the same steps. Each turns off
 * back-press and outside-tap dismissal on the builder. It then builds a confirm popup whose title
 * and message are string resources formatted with the app name, and shows it. They differ only in
 * the message resource. Confirm passes true to the callback and cancel passes false.
 */
package com.braradex.core.common.utils

import android.content.Context
import androidx.core.util.Consumer
import com.blankj.utilcode.util.AppUtils
import com.braradex.core.common.R
import com.lxj.xpopup.XPopup

/**
 * 位置定位权限提示弹窗
 *
 * @param context
 * @param callback
 */
fun XPopup.Builder.showLocationPermissionByBind(context: Context, callback: Consumer<Boolean>) {
    // These settings stay on the builder, so a caller who reuses it for another popup keeps them.
    // With both off, the user can leave this dialog only through the confirm or cancel button.
    dismissOnBackPressed(false)
    dismissOnTouchOutside(false)
    // In asConfirm the third argument is the confirm listener and the fourth is the cancel
    // listener, which fixes which answer maps to true.
    asConfirm(context.getString(R.string.need_permission_title, AppUtils.getAppName()),
        context.getString(R.string.location_permission_bind_tip, AppUtils.getAppName()),
        {
            callback.accept(true)
        },
        {
            callback.accept(false)
        }
    ).show()
}

/**
 * 位置定位权限提示弹窗
 *
 * @param context
 * @param callback
 */
fun XPopup.Builder.showLocationPermissionByChange(context: Context, callback: Consumer<Boolean>) {
    dismissOnBackPressed(false)
    dismissOnTouchOutside(false)
    asConfirm(context.getString(R.string.need_permission_title, AppUtils.getAppName()),
        context.getString(R.string.location_permission_change_tip, AppUtils.getAppName()),
        {
            callback.accept(true)
        },
        {
            callback.accept(false)
        }
    ).show()
}

/**
 * 相机权限提示弹窗
 *
 * @param context
 * @param callback
 */
fun XPopup.Builder.showCameraPermissionByBind(context: Context, callback: Consumer<Boolean>) {
    dismissOnBackPressed(false)
    dismissOnTouchOutside(false)
    asConfirm(context.getString(R.string.need_permission_title, AppUtils.getAppName()),
        context.getString(R.string.camera_permission_bind_tip, AppUtils.getAppName()),
        {
            callback.accept(true)
        },
        {
            callback.accept(false)
        }
    ).show()
}

/**
 * 存储权限提示弹窗
 *
 * @param context
 * @param callback
 */
fun XPopup.Builder.showStoragePermissionByPlay(context: Context, callback: Consumer<Boolean>) {
    dismissOnBackPressed(false)
    dismissOnTouchOutside(false)
    asConfirm(context.getString(R.string.need_permission_title, AppUtils.getAppName()),
        context.getString(R.string.storage_permission_record_tip, AppUtils.getAppName()),
        {
            callback.accept(true)
        },
        {
            callback.accept(false)
        }
    ).show()
}

/**
 * Same flow as the functions above, with the live audio message.
 */
fun XPopup.Builder.showLiveAudioPermission(context: Context, callback: Consumer<Boolean>) {
    dismissOnBackPressed(false)
    dismissOnTouchOutside(false)
    asConfirm(context.getString(R.string.need_permission_title, AppUtils.getAppName()),
        context.getString(R.string.live_audio_permission_tip, AppUtils.getAppName()),
        {
            callback.accept(true)
        },
        {
            callback.accept(false)
        }
    ).show()
}
