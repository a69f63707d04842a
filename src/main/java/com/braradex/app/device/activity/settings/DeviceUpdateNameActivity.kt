/*
 * Lets the user rename a device. The screen loads the device's current name into the input field.
 * The title bar's right action sends an UpdateNameAction to DeviceInfoViewModel only when the text
 * differs from that loaded name. The view model answers with view events: on success the screen
 * shows a toast and closes, and a toast event shows its message. initView reads deviceId, so it
 * must be filled in before then.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDeviceUpdateNameBinding
import com.braradex.app.device.vm.DeviceInfoActions
import com.braradex.app.device.vm.DeviceInfoEvents
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.braradex.core.data.result.LatteResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceUpdateNameActivity :
    Hilt_DeviceUpdateNameActivity<ActivityDeviceUpdateNameBinding>() {

    /**
     * Exposed as a plain field so the injector can assign it directly. It stays empty if the
     * intent has no "deviceId" extra.
     */
    @JvmField
    var deviceId: String = ""

    private val vm: DeviceInfoViewModel by viewModel()
    /**
     * Holds the name from the last successful load. It stays empty until that load arrives, so any
     * non-empty text typed before then counts as a change.
     */
    private var deviceName: String = ""

    override fun getBinding(inflater: LayoutInflater) = ActivityDeviceUpdateNameBinding.inflate(inflater)

    override fun getStatusColor() = android.R.color.white

    override fun initView() {
        super.initView()
        vm.initialDeviceFacadeProxy(deviceId)
        binding.titleBar.setOnTitleBarListener(
            object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    super.onLeftClick(titleBar)
                    finish()
                }

                override fun onRightClick(titleBar: TitleBar?) {
                    super.onRightClick(titleBar)
                    // Example: if the loaded name is "Kitchen" and the field still reads
                    // "Kitchen", nothing is sent and the screen stays open. If the field reads
                    // "Kitchen 2", that text is sent.
                    if (binding.deviceName.textEx != deviceName) {
                        vm.handle(DeviceInfoActions.UpdateNameAction(deviceId, binding.deviceName.textEx))
                    }
                }
            }
        )

        // Each success overwrites both the stored name and the field, so a later reload replaces
        // anything the user typed. Non-success results are ignored.
        vm.getDevice(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                deviceName = it.data.name
                binding.deviceName.setTextEx(deviceName)
            }
        }


        vm.observeViewEvents {
            when (it) {
                is DeviceInfoEvents.UpdateNameSuccess -> {
                    ToastUtils.showShort(R.string.modify_success)
                    // Closing waits for the success event, so a failed rename keeps the screen
                    // open with the user's text.
                    finish()
                }
                is DeviceInfoEvents.ToastMessageEvent -> {
                    ToastUtils.showShort(it.message)
                }
                else -> {}
            }
        }
    }
}
