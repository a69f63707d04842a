/*
 * Shows the current device's controls as a two-column grid of tiles and turns taps on them into
 * device commands, web or share navigation, or leaving a shared device. Tiles come from
 * vm.getCurrentControlStatus for rootVM's device id and are submitted to ControlAdapter. Each
 * debounced tap is routed by the control's type in itemClick. Both view models are scoped to the
 * activity, so the fragment shares rootVM's device facade delegate and DAO with its host. Failed
 * device commands show a short toast when a LatteResult.Error arrives.
 */
package com.braradex.app.device.activity.play.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentCameraActionsBinding
import com.braradex.app.device.databinding.LayoutActionItemBinding
import com.braradex.app.device.event.UnbindDeviceEvent
import com.braradex.app.device.utils.AbiProperties
import com.braradex.app.device.vm.DeviceControl
import com.braradex.app.device.vm.DeviceControlAction
import com.braradex.app.device.vm.DeviceControlEvents
import com.braradex.app.device.vm.DeviceControlState
import com.braradex.app.device.vm.DeviceControlViewModel
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.app.device.vm.DeviceState
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.sharing.DeviceSharing
import com.brirolin.core.universal.instructions.RecordingInstruction
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ActionsFragment : BaseBindingFragment<FragmentCameraActionsBinding>(), MavericksView {

    private val vm: DeviceControlViewModel by activityViewModel()
    /**
     * rootVM supplies deviceFacadeDelegate; while it is null, most tile actions quietly do
     * nothing.
     */
    private val rootVM: DevicePlayViewModel by activityViewModel()

    private val controlAdapter = ControlAdapter()

    override fun initView() {
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.list.adapter = controlAdapter
        // getItem can yield null for a position with no item, in which case the tap is dropped.
        controlAdapter.debouncedItemClicks { itemClick(controlAdapter.getItem(it) ?: return@debouncedItemClicks) }
    }

    private fun itemClick(deviceControl: DeviceControl) {
        when (deviceControl.type) {
            AbiProperties.CUSTOM_STORAGE_CLOUD -> gotoPayService()
            AbiProperties.CUSTOM_SHARE -> rootVM.deviceFacadeDelegate?.deviceId?.let { actionShare(it) }
            // The tile's current state is passed as is; updateAutoTracking negates it, so an
            // active tile (true) sends false and turns tracking off.
            AbiProperties.AUTO_TRACKING -> updateAutoTracking(deviceControl.active)
            // Negated here because updateHumanBodyState forwards its argument unchanged, unlike
            // the tracking and buzzer helpers.
            AbiProperties.CUSTOM_HUMAN_BODY -> updateHumanBodyState(deviceControl.active.not())
            // Runs only when the host activity is an ICameraPlayView, and only if the tile's data
            // is a RecordingConfigure; otherwise the tap is ignored.
            AbiProperties.CUSTOM_SD_RECORD -> withDeviceFacade { deviceFacade ->
                val configure = deviceControl.data as? RecordingInstruction.RecordingConfigure
                configure ?: return@withDeviceFacade
                vm.updateRecordState(deviceFacade, deviceControl.active, configure)
            }
            // The buzzer state is read from data rather than active; data that is not a Boolean
            // returns from itemClick. updateAlarmBuzzerStatus then sends the negated value.
            AbiProperties.ALERT_SOUND -> updateAlarmBuzzerStatus(deviceControl.data as? Boolean ?: return)
            else -> {}
        }
    }

    private fun gotoPayService() {
        val deviceFacadeDelegate = rootVM.deviceFacadeDelegate ?: return
        // Loads the device row on rootVM.io, drops a null result so nothing opens for an unknown
        // device, then opens the web page with "1" for Wi-Fi devices and "0" otherwise.
        rootVM.daoWrapper.deviceDao.run { flow { emit(getDevice(deviceFacadeDelegate.deviceId)) } }
            .filterNotNull()
            .flowOn(rootVM.io)
            .observeOnEach { device ->
                ARouter.getInstance().build("/web/main")
                    .withString("url", UrlCommon.createPlayUrl(device.deviceId, if (device.isWifi) "1" else "0"))
                    .withBoolean("showTitle", false)
                    .navigation()
            }
    }

    private fun updateAutoTracking(active: Boolean) {
        lifecycleScope.launch {
            rootVM.deviceFacadeDelegate?.updateAutoTracking(active.not())?.observeOnEach{
                if (it is LatteResult.Error) {
                    ToastUtils.showShort(R.string.control_failed)
                }
            }
        }
    }

    private fun updateAlarmBuzzerStatus(active: Boolean) {
        lifecycleScope.launch {
            rootVM.deviceFacadeDelegate?.updateAlarmBuzzerStatus(active.not())?.observeOnEach {
                if (it is LatteResult.Error) {
                    ToastUtils.showShort(R.string.control_failed)
                }
            }
        }
    }

    private fun updateHumanBodyState(active: Boolean) {
        rootVM.deviceFacadeDelegate?.updateHumanBodyStatus(active)?.observeOnEach {
            if (it is LatteResult.Error) {
                ToastUtils.showShort(R.string.control_failed)
            }
        }
    }

    private fun actionShare(deviceId: String) {
        // Only a Success state acts: owners open the share screen, anyone else is asked to confirm
        // removing the shared device.
        rootVM.getDevice(deviceId).observeOnEach { deviceState ->
            if (deviceState is DeviceState.Success) {
                if (deviceState.device.isOwner) {
                    ARouter.getInstance().build("/device/share").withString("deviceId", deviceId).navigation()
                } else {
                    xPopup
                        .asConfirm("", getString(R.string.settings_exit_share_confirm), getString(R.string.action_cancel), getString(R.string.action_remove), { quitShare(deviceId) }, null, false)
                        .show()
                }
            }
        }

    }

    private fun quitShare(deviceId: String) {
        // The loading indicator stays up until DeviceSharing reports back, and hideLoading runs
        // for both outcomes.
        showLoading()
        DeviceSharing.quit(deviceId) {
            hideLoading()
            if (it.success) {
                // On success the unbind is broadcast with the device id and the hosting activity
                // is closed; on failure the returned message is toasted.
                UnbindDeviceEvent(deviceId).postEvent()
                requireActivity().finish()
            } else {
                ToastUtils.showShort(it.message)
            }
        }
    }

    override fun initData() {
        vm.handle(DeviceControlAction.QueryControl(""))
        vm.onAsync(DeviceControlState::controls) { }
        vm.observeViewEvents {
            // Only ShowMessageToast events with code 0 are shown; other codes are ignored here.
            if (it is DeviceControlEvents.ShowMessageToast && it.code == 0) {
                ToastUtils.showShort(it.message)
            }
        }
        // The status list is observed only when a device id is available; each emission replaces
        // the adapter's whole list.
        rootVM.deviceFacadeDelegate?.deviceId?.let { vm.getCurrentControlStatus(it) }?.observeOnEach { list ->
            LogUtils.e("device status count :: ${list.size}")
            controlAdapter.submitList(list)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCameraActionsBinding {
        return FragmentCameraActionsBinding.inflate(inflater, container, false)
    }

    /**
     * Left empty because the tiles are driven by the flow observed in initData, not by Mavericks
     * state rendering.
     */
    override fun invalidate() {}

    class ControlAdapter : BaseQuickAdapter<DeviceControl, ControlAdapter.CVH>() {

        class CVH(internal val binding: LayoutActionItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Null items leave the holder unbound. The summary's background is tinted with the item's
         * typeColor, and the root's selected flag mirrors active so selector drawables can style
         * active tiles.
         */
        override fun onBindViewHolder(holder: CVH, position: Int, item: DeviceControl?) {
            item ?: return
            holder.binding.icon.setImageResource(item.icon)
            holder.binding.text1.setText(item.label)
            holder.binding.summary.setText(item.summary)
            holder.binding.summary.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, item.typeColor))
            holder.binding.root.isSelected = item.active
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CVH {
            return CVH(LayoutActionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * Forwards the block to the host ICameraPlayView; if the activity is not one, the block never
     * runs.
     */
    private fun withDeviceFacade(block: (DeviceFacade) -> Unit) {
        (requireActivity() as? ICameraPlayView)?.apply {
            withDeviceFacade(block)
        }
    }
}
