/*
 * Reboots the device named by deviceId, closing at once when the id is blank. The screen binds the
 * view model to that device and reconnects after any failure or disconnect. A reconnect during a
 * reboot is reported as success. The reboot button acts only while connected. View model events
 * swap the result text and icon or show toasts, and each state update drives loading, the button,
 * panel visibility and the countdown.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityRebootBinding
import com.braradex.app.device.vm.DeviceSettingsActions
import com.braradex.app.device.vm.DeviceSettingsEvents
import com.braradex.app.device.vm.DeviceSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceRebootActivity : Hilt_DeviceRebootActivity<ActivityRebootBinding>() {

    val vm: DeviceSettingsViewModel by viewModel()

    @Autowired
    @JvmField
    var deviceId: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityRebootBinding {
        return ActivityRebootBinding.inflate(inflater)
    }

    override fun getStatusColor(): Int = android.R.color.white

    override fun initView() {
        super.initView()
        // A whitespace-only id such as "  " also finishes the screen before any view model setup.
        if (deviceId.trim().isEmpty()) {
            finish()
            return
        }

        // Sets up the device facade for this id; every withDeviceFacade call below comes after it.
        vm.initialDeviceFacadeProxy(deviceId)
        vm.withDeviceFacade {
            it.observeConnectStatusOnLifeBuilder(this) {
                // If isRebooting is true when the link returns, the device is taken to have
                // finished restarting, so RebootSuccessAction is sent.
                connected {
                    lifecycleScope.launch {
                        val state = vm.awaitState()
                        if (state.isRebooting) {
                            vm.handle(DeviceSettingsActions.RebootSuccessAction)
                        }
                    }
                }
                // Failed and dropped links both retry at once, so the screen keeps trying to reach
                // the device while it restarts.
                failed { _, _ ->
                    it.connect()
                }
                disconnected {
                    it.connect()
                }
            }.connect()
        }

        binding.apply {

            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    super.onLeftClick(titleBar)
                    finish()
                }
            })

            // Progress runs from 0 to 90, and rebootTimeCount is written to it unscaled, so a
            // count of 45 shows half full.
            progress.progressMax = 90F

            btnReboot.debouncedClicks {
                vm.withDeviceFacade {
                    // Taps while disconnected are ignored without feedback.
                    if (it.isConnected()) {
                        vm.handle(DeviceSettingsActions.RebootAction(deviceId))
                    }
                }
            }
        }

        vm.observeViewEvents { event ->
            when (event) {
                is DeviceSettingsEvents.RebootFailedEvent -> {
                    binding.text1.setText(R.string.device_reboot_failure)
                    binding.icon.setImageResource(R.mipmap.icon_device_reboot_failure)
                }
                is DeviceSettingsEvents.RebootSuccessEvent -> {
                    binding.text1.setText(R.string.device_reboot_success)
                    binding.icon.setImageResource(R.mipmap.icon_device_reboot_success)
                }
                is DeviceSettingsEvents.ToastMessageEvent -> {
                    ToastUtils.showShort(event.message)
                }
                else -> Unit
            }
        }
        vm.onEach {
            toggleLoading(it.isLoading)
            binding.btnReboot.isEnabled = it.initLoading
            binding.apply {
                // While rebooting, the reboot panel and button hide and the countdown panel shows.
                // The button uses invisible, so it keeps its layout space.
                rebootContent.isGone = it.isRebooting
                progressContent.isVisible = it.isRebooting
                btnReboot.isInvisible = it.isRebooting
                progress.progress = it.rebootTimeCount.toFloat()
                text2.text = it.rebootTimeCount.toString()
            }
        }
    }
}
