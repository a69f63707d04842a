/*
 * Bottom sheet showing the scan guide, capped at 60% of the app height, so 1200 px allows at most
 * 720.
 */
package com.braradex.app.device.popup

import android.content.Context
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class CustomScanGuidePopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.layout_scan_guide
    override fun getMaxHeight() = (XPopupUtils.getAppHeight(context) * 0.6).toInt()
}
