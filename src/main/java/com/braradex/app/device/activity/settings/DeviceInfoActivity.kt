/*
 * Shows a device's details screen: the device id arrives as a route extra, and the screen closes
 * if it is missing. The view model is bound to that id, then fills in the name, id, camera mode,
 * power frequency and firmware version. The power frequency is queried on each connect, and the
 * firmware version on each resume. The name row stays disabled until the loaded device shows the
 * user is the owner. Clicks on the rows open the rename, anti-flicker and firmware upgrade routes,
 * each passing the same deviceId extra.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDeviceInfoBinding
import com.braradex.app.device.vm.DeviceInfoActions
import com.braradex.app.device.vm.DeviceInfoEvents
import com.braradex.app.device.vm.DeviceInfoState
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceInfoActivity :
    Hilt_DeviceInfoActivity<ActivityDeviceInfoBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityDeviceInfoBinding {
        return ActivityDeviceInfoBinding.inflate(inflater)
    }

    @JvmField
    @Autowired
    var deviceId: String? = null
    /**
     * State-backed view model; the view model's device facade must be initialised with the id
     * before any of its facade calls.
     */
    private val vm: DeviceInfoViewModel by viewModel()

    override fun initView() {
        super.initView()
        // The activity finishes before touching the view model, so the deviceId!! lookup further
        // down cannot meet null.
        if (deviceId == null) {
            this.finish()
            return
        }
        // Starts disabled so a non-owner cannot open rename before the device result arrives.
        binding.deviceName.isEnabled = false
        deviceId?.let { vm.initialDeviceFacadeProxy(it) }

        vm.withDeviceFacade {
            // Query the power frequency once the device is connected
            it.observeConnectStatusOnLifeBuilder(this) {
                connected {
                    vm.handle(DeviceInfoActions.QueryHzAction)
                }
            }.connect()
        }

        vm.onEach { state ->
            state.hz?.let {
                // Any frequency other than _50 is labelled as 60 Hz.
                binding.itemAntiFlicker.setRightText(if (it == PowerFrequencyInstruction.Hz._50) R.string.frequency_50 else R.string.frequency_60)
            }
        }

        vm.observeViewEvents {
            when (it) {
                is DeviceInfoEvents.ToastMessageEvent -> {
                    ToastUtils.showShort(it.message)
                }
                else -> Unit
            }
        }

        vm.onAsync(DeviceInfoState::firmwareVersion) {
            // With no current version, an empty string is formatted, and under eight characters it
            // passes through unchanged.
            binding.itemHardVersion.setRightText(getString(R.string.hard_now_version, formatVersion(it.current?.version ?: "")))
            // The red dot marks that a newer firmware is available.
            binding.redDot.isVisible = it.available != null
        }

        vm.getDevice(deviceId!!).observeOnEach {
            if (it is LatteResult.Success) {
                val device = it.data
                // Non-owners lose the row's arrow drawable, and the row is disabled, so rename
                // cannot be reached.
                if (!device.isOwner) {
                    binding.deviceName.setRightDrawable(null)
                }
                binding.deviceName.isEnabled = device.isOwner
                binding.deviceName.setRightText(device.name)
                binding.tvDeviceId.text = device.deviceId
                binding.itemCameraMode.setRightText(device.categoryName.orEmpty())
            }
        }
    }

    // Turns a raw version such as "01020304" into "1.2.3.4"; shorter strings are returned unchanged
    private fun formatVersion(ver: String): String {
        var version = ver
        if (version.length < 8) {
            return version
        }
        val first = version.subSequence(0, 2).toString().toInt()
        val second = version.subSequence(2, 4).toString().toInt()
        val third = version.subSequence(4, 6).toString().toInt()
        val fourth = version.subSequence(6, version.length).toString().toInt()
        version = "$first.$second.$third.$fourth"
        return version
    }

    override fun initClicks() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                this@DeviceInfoActivity.finish()
            }
        })

        binding.deviceName.debouncedClicks {
            ARouter.getInstance().build("/device/update_name")
                .withString("deviceId", deviceId)
                .navigation()
        }
        binding.btnCopy.debouncedClicks {
            // Copies whatever the id view shows, which is empty until the device result has
            // loaded.
            ClipboardUtils.copyText(binding.tvDeviceId.text)
            ToastUtils.showShort(com.braradex.app.device.R.string.device_info_copy)
        }
        binding.itemAntiFlicker.debouncedClicks {
            ARouter.getInstance().build("/device/anti_flicker")
                .withString("deviceId", deviceId)
                .navigation()
        }
        binding.itemHardVersion.debouncedClicks {
            ARouter.getInstance().build("/device/firmware_upgrade")
                .withString("deviceId", deviceId)
                .navigation()
        }
    }

    /**
     * The firmware version is queried again on every resume, so the version text and red dot
     * reflect any change made after leaving this screen.
     */
    override fun onResume() {
        super.onResume()
        deviceId?.let {
            vm.queryFirmwareVersion(it)
        }
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }
}
