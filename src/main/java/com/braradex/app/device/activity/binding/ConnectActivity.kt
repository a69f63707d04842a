/*
 * Shows binding progress for a device. It starts one of two binding paths from the route extras
 * that the generated Autowired class fills in. It draws the view model's countdown as a progress
 * bar and number. It then reacts to the view model's events: both failure events route to the
 * binding-failed page, and success routes to naming the device. Each of these routes closes this
 * page. Leaving through the back arrow needs confirmation, and confirming posts
 * AddBackHomePageEvent so that subscribed earlier pages close as well.
 */
package com.braradex.app.device.activity.binding

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityConnectBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.vm.ConnectAction
import com.braradex.app.device.vm.ConnectEvents
import com.braradex.app.device.vm.ConnectViewModel
import com.braradex.core.common.R
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.ktx.showFailedToast
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint

/**
 * 网络配置进度页面
 */
@AndroidEntryPoint
class ConnectActivity : Hilt_ConnectActivity<ActivityConnectBinding>() {

    /**
     * The view model is obtained through the Mavericks viewModel delegate and drives both the
     * countdown state and the one-shot view events handled in initView.
     */
    private val vm: ConnectViewModel by viewModel()

    /**
     * Filled from the "bindingConfiguration" extra. When it is non-null, initData queries the bind
     * state with it, and when it is non-empty the failure page gets hasWifi = true.
     */
    @JvmField
    var bindingConfiguration: String? = null

    /**
     * Filled from the "deviceId" extra. It is used only when bindingConfiguration is null, to bind
     * the device directly.
     */
    @JvmField
    var deviceId: String? = null

    override fun getBinding(inflater: LayoutInflater): ActivityConnectBinding {
        return ActivityConnectBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // The popup callback recolors the confirm button text with the app's main color as
                // soon as the dialog view is created.
                this@ConnectActivity.xPopup.setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        (popupView as? ConfirmPopupView)?.confirmTextView?.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.global_customize_main_color
                            )
                        )
                    }
                }).asConfirm(
                    getString(com.braradex.app.device.R.string.cancel_device_add_network),
                    getString(com.braradex.app.device.R.string.cancel_device_add_network_message),
                    getString(com.braradex.app.device.R.string.cancel_device_add_network_wait),
                    getString(com.braradex.app.device.R.string.confirm),
                    {
                        // The event is posted before finishing, so that subscribers such as
                        // BindingResetActivity also close and the whole add-device flow is left.
                        // The empty listener that follows leaves binding running.
                        AddBackHomePageEvent.postEvent()
                        this@ConnectActivity.finish()
                    },
                    {},
                    false
                ).show()
            }
        })

        vm.onEach {
            // The bar shows elapsed time as 150 minus the remaining count. For example, countDown
            // 150 gives 0, countDown 30 gives 120, and countDown 0 gives a full bar.
            binding.progress.progress = (150 - it.countDown).toFloat()
            binding.progressValue.text = it.countDown.toString()
        }

        // TimeOutEvent and BindFailedEvent route the same way, and only BindFailedEvent also shows
        // its message as a toast. Every handled event finishes this page, so going back does not
        // return to a finished progress screen.
        vm.observeViewEvents { event ->
            if (event is ConnectEvents.TimeOutEvent) {
                ARouter.getInstance().build("/device/binding_failed")
                    .withBoolean("hasWifi", !bindingConfiguration.isNullOrEmpty())
                    .navigation()
                finish()
            } else if (event is ConnectEvents.BindFailedEvent) {
                this@ConnectActivity.showFailedToast(event.message)
                ARouter.getInstance().build("/device/binding_failed")
                    .withBoolean("hasWifi", !bindingConfiguration.isNullOrEmpty())
                    .navigation()
                finish()
            } else if (event is ConnectEvents.BindSuccessEvent) {
                ARouter.getInstance().build("/device/name_configure")
                    .withString("deviceId", event.deviceId)
                    .navigation()
                finish()
            }
        }

        // This maximum of 150 matches the constant used when setting progress.
        binding.progress.max = 150f
    }

    override fun initData() {
        super.initData()
        // The mutable fields are copied to locals so that the null checks below can smart-cast
        // them. If both are null, no binding starts and the countdown is never driven from here.
        val bindPath = bindingConfiguration
        val deviceId = deviceId

        if (bindPath != null) {
            vm.handle(ConnectAction.QueryBindStateAction(bindPath))
        } else if (deviceId != null) {
            vm.deviceBindingDirectly(deviceId)
        }
    }
}
