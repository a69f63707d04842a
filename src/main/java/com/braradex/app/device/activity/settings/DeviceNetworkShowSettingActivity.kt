/*
 * Lets the user pick which live-stream status items (battery, recording state, speed, signal
 * level, frame rate) appear, with a preview of each. The view model's liveShowConfigure result
 * drives the switches and preview views. Each switch change sends the full five-flag configuration
 * back through UpdateConfigureAction. Every resume with a device id asks for the stored
 * configuration again.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDeviceNetworkDataShowBinding
import com.braradex.app.device.vm.LiveNetworkActions
import com.braradex.app.device.vm.LiveNetworkState
import com.braradex.app.device.vm.LiveNetworkViewModel
import com.braradex.core.common.utils.LiveNetworkShowConfigure
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceNetworkShowSettingActivity :
    Hilt_DeviceNetworkShowSettingActivity<ActivityDeviceNetworkDataShowBinding>() {

    /**
     * Filled from the "deviceId" intent extra by the generated ARouter injector. It stays empty
     * when no extra is given: onResume then skips the query, and updates go out with an empty id.
     */
    @Autowired
    @JvmField
    var deviceId = ""

    private val vm: LiveNetworkViewModel by viewModel()


    override fun getBinding(inflater: LayoutInflater): ActivityDeviceNetworkDataShowBinding {
        return ActivityDeviceNetworkDataShowBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        // Mirror the stored configuration into the switches and the preview overlay
        vm.onAsync(LiveNetworkState::liveShowConfigure) {
            // Each flag sets its switch and shows or hides the matching preview view, so the
            // preview follows the last loaded configuration; for example, showSpeed false unchecks
            // swRecordSpeed and hides tv2.
            binding.swBatteryPower.setCheckedNoEvent(it.showBattery)
            binding.iconBattery.visibility = if (it.showBattery) View.VISIBLE else View.GONE
            binding.swRecordingState.setCheckedNoEvent(it.showRecordState)
            binding.tv1.visibility = if (it.showRecordState) View.VISIBLE else View.GONE
            binding.swRecordSpeed.setCheckedNoEvent(it.showSpeed)
            binding.tv2.visibility = if (it.showSpeed) View.VISIBLE else View.GONE
            binding.swPlayerSignalLevel.setCheckedNoEvent(it.showSign)
            binding.tv3.visibility = if (it.showSign) View.VISIBLE else View.GONE
            binding.swFrameRate.setCheckedNoEvent(it.showFrameRate)
            binding.tv4.visibility = if (it.showFrameRate) View.VISIBLE else View.GONE
        }

        // These preview texts are fixed samples, not device values: tv2 shows "65Kbps" and tv4
        // shows the localized frame-rate label followed by ":12".
        binding.tv2.text = "65" + "Kbps"
        binding.tv4.text = "${getString(R.string.setting_frame_rate)}:12"

        // The back arrow only closes the screen; nothing is saved here because each switch change
        // is already sent on its own.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
    }

    override fun initClicks() {


        // When a CompoundButton listener runs, the switch's isChecked already holds the new value,
        // so curLiveNetworkShowConfigure carries all five current flags and the copy sets the
        // toggled one to isChecked again.
        binding.swBatteryPower.setOnCheckedChangeListener { view, isChecked ->
            vm.handle(
                LiveNetworkActions.UpdateConfigureAction(
                    deviceId = deviceId,
                    curLiveNetworkShowConfigure.copy(showBattery = isChecked)
                )
            )
        }
        binding.swRecordingState.setOnCheckedChangeListener { view, isChecked ->
            vm.handle(
                LiveNetworkActions.UpdateConfigureAction(
                    deviceId = deviceId,
                    curLiveNetworkShowConfigure.copy(showRecordState = isChecked)
                )
            )
        }
        binding.swRecordSpeed.setOnCheckedChangeListener { view, isChecked ->
            vm.handle(
                LiveNetworkActions.UpdateConfigureAction(
                    deviceId = deviceId,
                    curLiveNetworkShowConfigure.copy(showSpeed = isChecked)

                )
            )
        }
        binding.swPlayerSignalLevel.setOnCheckedChangeListener { view, isChecked ->
            vm.handle(
                LiveNetworkActions.UpdateConfigureAction(
                    deviceId = deviceId,
                    curLiveNetworkShowConfigure.copy(showSign = isChecked)

                )
            )
        }
        binding.swFrameRate.setOnCheckedChangeListener { view, isChecked ->
            vm.handle(
                LiveNetworkActions.UpdateConfigureAction(
                    deviceId = deviceId,
                    curLiveNetworkShowConfigure.copy(showFrameRate = isChecked)
                )
            )
        }

    }

    /**
     * Rebuilt from the switches on every read and passed by position, so this order must match the
     * LiveNetworkShowConfigure constructor.
     */
    private val curLiveNetworkShowConfigure: LiveNetworkShowConfigure
        get() = LiveNetworkShowConfigure(
            binding.swBatteryPower.isChecked,
            binding.swRecordingState.isChecked,
            binding.swRecordSpeed.isChecked,
            binding.swPlayerSignalLevel.isChecked,
            binding.swFrameRate.isChecked
        )

    /**
     * Querying on every resume reloads the configuration whenever the screen returns to the front;
     * the result reaches the views through the onAsync subscription in initView.
     */
    override fun onResume() {
        super.onResume()
        if (deviceId.isNotEmpty()) {
            vm.handle(LiveNetworkActions.QueryConfigureAction(deviceId))
        }
    }
}
