/*
 * Shows a centered dialog with a text field whose text, once the add button is tapped, is passed
 * to the registered callback after the dialog is dismissed.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import com.braradex.core.ui.ktx.onTextChanged
import com.braradex.core.ui.view.XEditText
import com.braradex.app.device.R
import com.lxj.xpopup.core.CenterPopupView

class CustomDeviceAddPopup(context: Context) : CenterPopupView(context) {
    private var onClickListener: ((String) -> Unit)? = null

    private lateinit var edit: XEditText
    private lateinit var btnAdd: View

    fun setOnClickListener(listener: (String) -> Unit): CustomDeviceAddPopup {
        onClickListener = listener
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_device_add_popup
    }

    override fun onCreate() {
        super.onCreate()

        btnAdd = findViewById(R.id.btn_add)
        // Only the alpha is set here, not the enabled state, so until the text first changes a tap
        // can still reach the click handler, which then ignores empty text.
        btnAdd.alpha = 0.4f

        edit = findViewById(android.R.id.edit)
        // The add button is only enabled once more than 10 characters are entered
        edit.onTextChanged { text, _, _, _ ->
            btnAdd.isEnabled = (text?.length ?: 0) > 10
            // Alpha follows the enabled state: for example 11 characters give full opacity, while
            // 10 give 0.4.
            btnAdd.alpha = if (btnAdd.isEnabled) 1f else 0.4f
        }

        btnAdd.setOnClickListener {
            if (edit.textEx.isEmpty()) return@setOnClickListener
            dismiss()
            onClickListener?.invoke(edit.textEx)
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
