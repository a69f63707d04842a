/*
 * Device picture settings screen. It shows the current rotation direction and opens the rotation
 * and network-display settings screens through router paths, passing deviceId along. initView sets
 * up the view model's proxy and builds a connection delegate whose success callback sends a
 * rotation query, but it does not connect. onResume connects each time the screen returns to the
 * foreground, so the query runs again after a settings screen closes. The view model's state
 * drives the loading indicator and the direction label.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDevicePictureSettingBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.DeviceRotateActions
import com.braradex.app.device.vm.DeviceRotateViewModel
import com.brirolin.core.device.facade.Status
import dagger.hilt.android.AndroidEntryPoint

/**
 * 设备图像设置
 */
@AndroidEntryPoint
class DevicePictureSettingActivity : Hilt_DevicePictureSettingActivity<ActivityDevicePictureSettingBinding>() {

    @Autowired
    @JvmField
    var deviceId: String = ""

    private val vm: DeviceRotateViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityDevicePictureSettingBinding {
        return ActivityDevicePictureSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        vm.initialDeviceFacadeProxy(deviceId)

        val delegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper)
        // Returns true for every status; statuses other than SUCCESS send no query.
        delegate.observeConnectStatus = {
            if (it.status == Status.SUCCESS) {
                vm.handle(DeviceRotateActions.QueryAction())
            }
            true
        }
        // The delegate is stored but not connected here; connecting is left to onResume.
        vm.deviceFacadeDelegate = delegate

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })


        // The target screen receives the same deviceId extra that this screen was opened with.
        binding.rotateFrame.debouncedClicks {
            ARouter.getInstance()
                .build("/device/settings_rotate")
                .withString("deviceId", deviceId)
                .navigation()
        }

        binding.settingShowContent.debouncedClicks {
            ARouter.getInstance()
                .build("/device/settings_network_show")
                .withString("deviceId", deviceId)
                .navigation()
        }


        // Runs on each state change: loading toggles the progress view, and rotate180 true shows
        // the opposite-direction label instead of the forward label.
        vm.onEach {
            toggleLoading(it.loading)
            binding.rotateFrame.setRightText(
                if (it.rotate180) {
                    R.string.opposite_direction
                } else {
                    R.string.forward_direction
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The safe call does nothing if initView has not yet stored a delegate.
        vm.deviceFacadeDelegate?.connect()
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }
}
