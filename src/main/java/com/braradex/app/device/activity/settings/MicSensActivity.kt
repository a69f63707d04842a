/*
 * Shows and sets a device's microphone sensitivity through a seek bar. If deviceId is empty, the
 * screen closes at once. Otherwise it connects a DeviceFacadeDelegate held by
 * SpeakerVolumeViewModel and queries the sensitivity whenever the connection reports SUCCESS. The
 * bar's starting value comes from the device record's "mic_sens" attribute, and each value from
 * the progress flow goes to the label and to updateMicSens. View model state only drives the
 * loading indicator.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivitySpeakerVolumeBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.SpeakerVolumeEvents
import com.braradex.app.device.vm.SpeakerVolumeViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onProgressChangedFlow
import com.brirolin.core.device.facade.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MicSensActivity : BaseBindingActivity<ActivitySpeakerVolumeBinding>() {

    /**
     * Set by the injector from the "deviceId" extra.
     */
    @JvmField
    var deviceId = ""

    private val vm: SpeakerVolumeViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater) = ActivitySpeakerVolumeBinding.inflate(inflater)

    override fun initView() {
        super.initView()

        // The return is needed because finish() only schedules closing. Without it, the setup
        // below would run with an empty id.
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        binding.titleBar.setTitle(R.string.settings_mic_sens)
        // The status callback is set inside apply, before connect() is called.
        vm.deviceFacadeDelegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper).apply {
            observeConnectStatus = {
                if (it.status == Status.SUCCESS) {
                    vm.queryMicSens()
                }
                true
            }
            connect()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // 滑动滑块设置麦克风灵敏度
        binding.speakerVolumeSeekbar.onProgressChangedFlow(1)
            .onEach {
                binding.tvSpeakerVolume.text = it.toString()
                // Collection is tied to lifecycleScope, so it stops when the activity is
                // destroyed.
                vm.updateMicSens(it)
            }
            .launchIn(lifecycleScope)

        vm.onEach {
            toggleLoading(it.loading)
            LogUtils.e("update volume ==> ${it.volume}")
        }

        vm.viewEvents.stream().observeOnEach {
            if (it is SpeakerVolumeEvents.ToastMessage) {
                ToastUtils.showShort(it.message)
            }
        }


        // The attribute is read as any Number and truncated to Int, so 42.7 gives 42. A missing
        // map, a missing key or a non-numeric value leaves the bar unchanged.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                (it.data.attrValue?.data?.get("mic_sens") as? Number)?.toInt()?.let { volume ->
                    updateVolume(volume)
                }
            }
        }
    }

    /**
     * Sets the bar and the label together so both show the stored value.
     */
    private fun updateVolume(volume: Int) {
        binding.speakerVolumeSeekbar.progress = volume
        binding.tvSpeakerVolume.text = volume.toString()
    }

    override fun initData() {
        super.initData()
    }
}
