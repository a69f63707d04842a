/*
 * Activity and Context helpers for window brightness, a short vibration, centred custom toasts and
 * thumbnail paths in the cache directory. Each toast inflates the shared toast layout, sets or
 * hides the icon, sets the text and shows it through a new ToastUtils. The success and failed
 * resource-id variants delegate to their string versions.
 */
package com.braradex.core.common.ktx

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.braradex.core.common.R
import com.braradex.core.common.databinding.LayoutToastViewBinding
import java.io.File

/**
 * The setter takes a 0–255 value and scales it to the window's 0–1 fraction, so 128 becomes about
 * 0.502. The getter returns that raw fraction, which is -1 when no override is set.
 */
var AppCompatActivity.light: Float
    get() {
        val lp = window.attributes
        return lp.screenBrightness
    }
    set(value) {
        val lp = window.attributes
        lp.screenBrightness = value * (1f / 255f)
        // The copy of the attributes only takes effect once it is assigned back to the window.
        window.attributes = lp
    }

/**
 * 震动
 *
 * @param milliseconds ms
 */
fun Context.vibrate(milliseconds: Long = 200) {
    // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
    // VIBRATOR_SERVICE lookup.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    vibrator.vibrate(milliseconds)
}

fun Context.showSuccessToast(@StringRes resId: Int) {
    showSuccessToast(getString(resId))
}

fun Context.showSuccessToast(message: String) {
    val view = LayoutToastViewBinding.inflate(LayoutInflater.from(this))
    ToastUtils().also {
        it.setGravity(Gravity.CENTER, 0, 0)
        view.run {
            icon.setImageResource(R.mipmap.ic_toast_success)
            text1.text = message
            it.show(root)
        }
    }
}

fun Context.showNoneToast(message: String) {
    val view = LayoutToastViewBinding.inflate(LayoutInflater.from(this))
    ToastUtils().also {
        it.setGravity(Gravity.CENTER, 0, 0)
        view.run {
            // Toasts of this kind show text only, so the icon is removed from the layout.
            icon.visibility = View.GONE
            text1.text = message
            it.show(root)
        }
    }
}

fun Context.showNoneToast(@StringRes resId: Int) {
    val view = LayoutToastViewBinding.inflate(LayoutInflater.from(this))
    ToastUtils().also {
        it.setGravity(Gravity.CENTER, 0, 0)
        view.run {
            icon.visibility = View.GONE
            text1.setText(resId)
            it.show(root)
        }
    }
}

fun Context.showFailedToast(@StringRes resId: Int) {
    showFailedToast(getString(resId))
}

fun Context.showFailedToast(message: String) {
    val view = LayoutToastViewBinding.inflate(LayoutInflater.from(this))
    ToastUtils().also {
        it.setGravity(Gravity.CENTER, 0, 0)
        view.run {
            icon.setImageResource(R.mipmap.ic_toast_failed)
            text1.text = message
            it.show(root)
        }
    }
}

/**
 * 创建缩略图目录
 */
fun Context.createThumbnailDir(): String {
    // Only builds the path string; nothing is created on disk.
    return cacheDir.path + File.separator + "thumbnail"
}

/**
 * 创建生成的缩略图路径
 */
fun Context.createThumbnailPath(fileName: String): String {
    // The current millis are appended so that repeated names differ, e.g. "img" at 12345 gives
    // "<cache>/thumbnail/img12345.jpg".
    return createThumbnailDir() + File.separator + fileName + System.currentTimeMillis() + ".jpg"
}
