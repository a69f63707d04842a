/*
 * Centered dialog with a text field and an add button. The button is enabled and at full opacity
 * only while the text is non-empty, and is dimmed to 0.4 otherwise. A click dismisses the dialog
 * and then passes the text to the listener set through setOnClickListener.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import com.braradex.app.device.R
import com.braradex.core.ui.ktx.onTextChanged
import com.braradex.core.ui.view.XEditText
import com.lxj.xpopup.core.CenterPopupView

class CustomShareDevicePopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.layout_device_share_popup

    private lateinit var edit: XEditText
    private lateinit var btnAdd: View
    private var onClickListener: ((String) -> Unit)? = null

    fun setOnClickListener(listener: (String) -> Unit): CustomShareDevicePopup {
        this.onClickListener = listener
        return this
    }

    override fun onCreate() {
        super.onCreate()

        btnAdd =findViewById(R.id.btn_add)
        // Starts dimmed to match the field, which is empty before any text change.
        btnAdd.alpha = 0.4f

        edit = findViewById(android.R.id.edit)
        edit.onTextChanged { s, _, _, _ ->
            btnAdd.isEnabled = s?.length?:0 > 0
            btnAdd.alpha = if (btnAdd.isEnabled) {
                1f
            } else {
                0.4f
            }
        }

        btnAdd.setOnClickListener {
            // Checks textEx again, so an empty value never reaches the listener.
            if (edit.textEx.isEmpty()) {
                return@setOnClickListener
            }
            dismiss()
            onClickListener?.invoke(edit.textEx)
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
