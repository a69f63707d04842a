/*
 * Shows a centered popup built from a fixed layout whose one button runs a caller-supplied
 * callback; setOnClick returns the popup itself so it can be chained before showing.
 */
package com.braradex.core.common.popup

import android.app.Activity
import android.view.View
import com.braradex.core.common.R
import com.lxj.xpopup.core.CenterPopupView

class CustomSingleLoginPopup(context: Activity) : CenterPopupView(context) {
    private var onClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.layout_single_login_alert
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_got).setOnClickListener {
            // The field is read at click time, so a callback set after creation still runs, and
            // clicks do nothing if none was set.
            onClick?.invoke()
        }
    }

    fun setOnClick(onClick: () -> Unit): CustomSingleLoginPopup {
        this.onClick = onClick
        return this
    }
}
