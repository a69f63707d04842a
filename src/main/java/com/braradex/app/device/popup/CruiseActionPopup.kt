/*
 * Shows a popup attached to an anchor view with two buttons, each of which dismisses it and then
 * runs the callback set through its chainable setter; a button whose callback was never set only
 * dismisses.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import com.braradex.app.device.R
import com.lxj.xpopup.core.AttachPopupView

class CruiseActionPopup(context: Context) : AttachPopupView(context) {
    private var onModifyListener: (() -> Unit)? = null
    private var onDeleteListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_cruise_action_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(android.R.id.button1).setOnClickListener {
            dismiss()
            onModifyListener?.invoke()
        }
        findViewById<View>(android.R.id.button2).setOnClickListener {
            dismiss()
            onDeleteListener?.invoke()
        }
    }

    /**
     * Returns this popup so both setters can be chained before it is shown.
     */
    fun setOnModifyListener(listener: () -> Unit): CruiseActionPopup {
        onModifyListener = listener
        return this
    }

    fun setOnDeleteListener(listener: () -> Unit): CruiseActionPopup {
        onDeleteListener = listener
        return this
    }
}
