/*
 * Restyles confirm popups once XPopup creates them: the cancel label turns black90, the message
 * aligns to the start edge, and the confirm label takes the fixed orange color.
 */
package com.braradex.app.device.activity.settings

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.braradex.core.ui.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ConfirmPopupStyler internal constructor(
    private val activity: DeviceSettingsActivity,
) : SimpleCallback() {
    override fun onCreated(popupView: BasePopupView) {
        super.onCreated(popupView)
        (popupView as? ConfirmPopupView)?.apply {
            // Colors are resolved against the application context, not the activity's themed
            // context.
            cancelTextView.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.black90))
            contentTextView.gravity = Gravity.START
            confirmTextView.setTextColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    com.braradex.core.common.R.color.global_customize_fixed_color_orange,
                ),
            )
        }
    }
}
