/*
 * Shows short toast messages from any thread, keeping at most one of its own toasts on screen at a
 * time.
 */
package com.brirolin.core.trouble.shooting.entry

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.brirolin.base.toolkit.GlobalApplicationContext

object T {
    /**
     * Read and replaced only on the main thread. The previous toast is cancelled before a new one
     * is created, so rapid calls replace each other rather than queue up.
     */
    private var currentToast: Toast? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun showMessage(message: String) {
        show(message)
    }

    fun show(message: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            currentToast?.cancel()
            currentToast = Toast.makeText(GlobalApplicationContext.application(), message, Toast.LENGTH_SHORT).apply {
                show()
            }
        } else {
            mainHandler.post {
                showMessage(message)
            }
        }
    }

    fun show(resId:Int) {
        show(GlobalApplicationContext.application().getString(resId))
    }
}
