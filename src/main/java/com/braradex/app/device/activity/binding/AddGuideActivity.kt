/*
 * Guide screen shown before Wi-Fi configuration. The Next button opens the wifi_configure route
 * and closes this screen, but it stays disabled until the sound checkbox is checked. The tip
 * button shows a guide popup, and the screen also closes on title bar back or on an
 * AddBackHomePageEvent.
 */
package com.braradex.app.device.activity.binding

import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityAddGuideBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.popup.CustomGuidePopup
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("DEPRECATION")
class AddGuideActivity : BaseBindingActivity<ActivityAddGuideBinding>() {

    /**
     * Built on first access, so the popup is only created if the tip button is tapped; the result
     * of asCustom is cast back to CustomGuidePopup.
     */
    private val guidePopup by lazy {
        xPopup.asCustom(
            CustomGuidePopup(this)
        ) as CustomGuidePopup
    }

    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAddGuideBinding {
        return ActivityAddGuideBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.btnNext.debouncedClicks {
            ARouter.getInstance().build("/device/wifi_configure").navigation()
            // Finishing after navigating keeps the guide off the back stack, so backing out of
            // Wi-Fi configuration does not return here.
            finish()
        }
        binding.btnTip.debouncedClicks {
            guidePopup.show()
        }
        // The next step is only allowed once the user confirms the prompt sound was heard
        binding.soundCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNext.isEnabled = isChecked
        }
        // The checked listener only fires on later changes, so the button's starting state is set
        // here after the listener is attached.
        binding.btnNext.isEnabled = false
    }

    /**
     * Closes this screen when the add flow asks to go back to the home page.
     */
    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    override fun getStatusColor(): Int {
        return android.R.color.transparent
    }
}
