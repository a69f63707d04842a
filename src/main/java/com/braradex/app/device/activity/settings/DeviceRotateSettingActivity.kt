/*
 * Screen for turning the device picture's 180-degree rotation on or off. initView links the view
 * model to the device facade for deviceId and re-queries the rotation whenever the connection
 * reports connected. It turns switch changes into an UpdateAction with the value inverted. State
 * updates drive the loading indicator and the switch, and one-off view events show toasts.
 * onResume either queries at once or reconnects, relying on the connected callback set here.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityRotateSettingBinding
import com.braradex.app.device.vm.DeviceRotateActions
import com.braradex.app.device.vm.DeviceRotateEvents
import com.braradex.app.device.vm.DeviceRotateState
import com.braradex.app.device.vm.DeviceRotateViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceRotateSettingActivity :
    Hilt_DeviceRotateSettingActivity<ActivityRotateSettingBinding>() {

    private val vm: DeviceRotateViewModel by viewModel()

    @JvmField
    var deviceId: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityRotateSettingBinding {
        return ActivityRotateSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // This uses whatever deviceId holds at this point, so the route extra has to be injected
        // before initView.
        vm.initialDeviceFacadeProxy(deviceId)

        vm.withDeviceFacade {
            it.observeConnectStatusOnLifeBuilder(this@DeviceRotateSettingActivity) {
                connected {
                    // Each change to connected, including one started by connect() in onResume,
                    // triggers a fresh query.
                    vm.handle(DeviceRotateActions.QueryAction(false))
                }
            }.connect()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The switch is checked when the picture is not rotated by 180 degrees
        binding.rotateSwitch.setOnCheckedChangeListener { _, isChecked ->
            vm.handle(DeviceRotateActions.UpdateAction(isChecked.not()))
        }

        vm.onEach { state: DeviceRotateState ->
            toggleLoading(state.loading)
            // setCheckedNoEvent keeps this render from firing the listener above and sending an
            // UpdateAction back; for example, rotate180 true leaves the switch unchecked.
            binding.rotateSwitch.setCheckedNoEvent(state.rotate180.not())
        }

        lifecycleScope.launch {
            vm.viewEvents.stream().collect {
                when (it) {
                    is DeviceRotateEvents.ToastMessage -> ToastUtils.showShort(it.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.withDeviceFacade {
            // When the device is not connected, connect() leads to the connected callback from
            // initView, which sends the query instead.
            if (it.isConnected()) {
                vm.handle(DeviceRotateActions.QueryAction(true))
            } else {
                it.connect()
            }
        }
    }
}
