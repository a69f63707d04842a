/*
 * Shows the device reset step before Wi-Fi setup. The Next button opens the Wi-Fi configuration
 * route, but only while the confirmation checkbox is checked. The guide button opens the web page
 * route with the reset URL from UrlCommon. The back arrow closes the page, and so does any
 * AddBackHomePageEvent received through the event bus.
 */
package com.braradex.app.device.activity.binding

import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityResetDeviceBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.updateEnabled
import com.braradex.core.common.utils.UrlCommon
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

/**
 * 设备重置页,下一步进入Wi-Fi配置
 */
@AndroidEntryPoint
class BindingResetActivity : Hilt_BindingResetActivity<ActivityResetDeviceBinding>() {

    /**
     * Registers with the event bus from the constructor, so an AddBackHomePageEvent posted later
     * in the flow, such as from ConnectActivity's cancel dialog, reaches onEvent and closes this
     * page.
     */
    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityResetDeviceBinding {
        return ActivityResetDeviceBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.includeLayout.btnNext.debouncedClicks {
            ARouter.getInstance().build("/device/wifi_configure").navigation()
        }

        // Next starts disabled, and the listener below then keeps its enabled state equal to the
        // checkbox state, so the user must confirm the reset before moving on.
        binding.includeLayout.btnNext.updateEnabled(false)
        binding.cbMessageFilterDeviceAll.setOnCheckedChangeListener { _, isChecked ->
            binding.includeLayout.btnNext.updateEnabled(isChecked)
        }

        binding.btnResetGuide.debouncedClicks {
            ARouter.getInstance().build("/web/main")
                .withString("url", UrlCommon.createDeviceResetUrl())
                .navigation()
        }
    }

    /**
     * The event's content is ignored: any posted AddBackHomePageEvent simply finishes this page.
     */
    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: AddBackHomePageEvent) {
        finish()
    }
}
