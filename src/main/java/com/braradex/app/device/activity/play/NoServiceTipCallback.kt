/*
 * Colors the confirm text of a confirmation popup with the app's main customize color as soon as
 * the popup is created.
 */
package com.braradex.app.device.activity.play

import com.braradex.core.common.R
import com.braradex.core.common.ktx.getColorCompat
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class NoServiceTipCallback(private val activity: CameraPlayActivity) : SimpleCallback() {
    /**
     * Because of the safe cast, popups that are not a ConfirmPopupView are left unchanged.
     */
    override fun onCreated(popupView: BasePopupView) {
        super.onCreated(popupView)
        (popupView as? ConfirmPopupView)?.getConfirmTextView()?.setTextColor(
            activity.getColorCompat(
                R.color.global_customize_main_color
            )
        )
    }
}
