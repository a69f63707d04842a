/*
 * Shows and sets a device's speaker volume. The slider and its label start from the stored
 * SPEAKER_VOLUME attribute, a query is sent each time the device connection reports success, and
 * every slider change sends an update for deviceId. All device traffic goes through the view
 * model's handle actions and the DeviceFacadeDelegate set on it here. View model state drives the
 * loading indicator, and its ToastMessage events become toasts.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.databinding.ActivitySpeakerVolumeBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.SpeakerVolumeActions
import com.braradex.app.device.vm.SpeakerVolumeEvents
import com.braradex.app.device.vm.SpeakerVolumeViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.braradex.core.ui.ktx.onProgressChangedFlow
import com.brirolin.core.device.facade.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The camera speaker's volume (/device/speaker, /device/settings_speaker_volume): read once
 * connected, set with the slider.
 */
class SpeakerVolumeActivity : BaseBindingActivity<ActivitySpeakerVolumeBinding>() {

    /**
     * Filled from the "deviceId" intent extra by the ARouter syringe; if it stays empty, initView
     * closes the screen.
     */
    @JvmField
    @Autowired
    var deviceId = ""

    private val vm: SpeakerVolumeViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater) = ActivitySpeakerVolumeBinding.inflate(inflater)

    override fun getStatusColor(): Int = android.R.color.white

    override fun initView() {
        super.initView()
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        binding.titleBar.onLeftClick().observeOnEach { finish() }
        // Built from deviceId and the view model's daoWrapper, stored on the view model, then
        // connected; its connect-status callback sends a QueryAction on every SUCCESS status, not
        // only the first.
        vm.deviceFacadeDelegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper).apply {
            observeConnectStatus = {
                if (it.status == Status.SUCCESS) vm.handle(SpeakerVolumeActions.QueryAction(deviceId))
                true
            }
            connect()
        }
        // Each change both relabels the slider and sends an UpdateAction, so dragging can send
        // several updates.
        binding.speakerVolumeSeekbar.onProgressChangedFlow(1)
            .onEach {
                binding.tvSpeakerVolume.text = it.toString()
                vm.handle(SpeakerVolumeActions.UpdateAction(deviceId, it))
            }
            .launchIn(lifecycleScope)

        vm.onEach { toggleLoading(it.loading) }
        vm.observeViewEvents {
            if (it is SpeakerVolumeEvents.ToastMessage) ToastUtils.showShort(it.message)
        }
        // The volume the camera last reported.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            // Only a Success result whose SPEAKER_VOLUME entry is a Number moves the slider; a
            // Double such as 42.7 is truncated to 42, and a missing or non-numeric entry leaves
            // the slider as it is.
            if (it is LatteResult.Success) {
                (it.data.attrValue?.data?.get(DeviceAttributeValueEntity.SPEAKER_VOLUME) as? Number)?.toInt()?.let { volume ->
                    binding.speakerVolumeSeekbar.progress = volume
                    binding.tvSpeakerVolume.text = volume.toString()
                }
            }
        }
    }
}
