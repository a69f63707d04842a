/*
 * Shows a bottom sheet with a delete button, which dismisses the sheet and then runs the callback
 * set through the chainable setter, and a cancel button that only dismisses.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView

class CustomDeviceShareBottom(context: Context) : BottomPopupView(context) {
    private var onDeleteListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.layout_share_more_popup

    fun setOnDeleteListener(listener: () -> Unit): CustomDeviceShareBottom {
        onDeleteListener = listener
        return this
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_delete).setOnClickListener {
            dismiss()
            onDeleteListener?.invoke()
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
