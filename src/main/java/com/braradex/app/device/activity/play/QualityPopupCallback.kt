/*
 * Hides the bottom buttons of a CommonSinglePopup once it is created and leaves other popup types
 * untouched.
 */
package com.braradex.app.device.activity.play

import com.braradex.app.device.popup.CommonSinglePopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class QualityPopupCallback : SimpleCallback() {
    override fun onCreated(popupView: BasePopupView) {
        super.onCreated(popupView)
        (popupView as? CommonSinglePopup)?.hideBottomButtons()
    }
}
