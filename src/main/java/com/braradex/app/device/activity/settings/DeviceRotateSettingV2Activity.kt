/*
 * Shows a screen for setting a device's picture rotation to 0° or 180°, and reflects the device's
 * current setting in an icon and a selectable list. initView sets up the list and its tap
 * handling, builds a DeviceFacadeDelegate for deviceId on the view model, and observes the
 * device's attributes. updateRotate turns the stored mode into the icon rotation and the selected
 * row. onResume connects the delegate, and each successful connection sends a query action.
 * deviceId is read once in initView, so whatever value it holds then is what the delegate and the
 * attribute lookup use.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.activity.settings.adapter.BaseSettingItemAdapter
import com.braradex.app.device.databinding.ActivityRotateSettingV2Binding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.DeviceRotateActions
import com.braradex.app.device.vm.DeviceRotateEvents
import com.braradex.app.device.vm.DeviceRotateViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.PictureInstruction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onStart

@AndroidEntryPoint
class DeviceRotateSettingV2Activity : Hilt_DeviceRotateSettingV2Activity<ActivityRotateSettingV2Binding>() {
    private val vm: DeviceRotateViewModel by viewModel()
    override fun getBinding(inflater: LayoutInflater) = ActivityRotateSettingV2Binding.inflate(inflater)

    @Autowired
    @JvmField
    var deviceId: String = ""

    /**
     * Both FLIP and FLIP_MIRROR display as "180°", and any other mode displays as blank text.
     */
    private val itemAdapter = object : BaseSettingItemAdapter<PictureInstruction.PictureMode>() {
        override fun onBindViewHolder(holder: VM, position: Int, item: PictureInstruction.PictureMode?) {
            item ?: return
            holder.binding.text1.text = when (item) {
                PictureInstruction.PictureMode.NORMAL -> "0°"
                PictureInstruction.PictureMode.FLIP, PictureInstruction.PictureMode.FLIP_MIRROR -> "180°"
                else -> ""
            }
            holder.binding.root.isSelected = position == selectedPosition
        }
    }

    override fun initView() {
        super.initView()
        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = itemAdapter.apply {
            // Only NORMAL and FLIP_MIRROR are offered, so choosing the 180° row always sends
            // FLIP_MIRROR.
            submitList(mutableListOf(PictureInstruction.PictureMode.NORMAL, PictureInstruction.PictureMode.FLIP_MIRROR))
            itemAdapter.debouncedItemClicks { position ->
                val mode = itemAdapter.getItem(position) ?: return@debouncedItemClicks
                // The delegate is read at tap time, so a tap does nothing until it is assigned
                // below. Every emitted result hides the loading indicator, and an error also shows
                // a failure toast.
                vm.deviceFacadeDelegate?.updatePictureRotateMode(mode)?.onStart { showLoading() }?.observeOnEach {
                    hideLoading()
                    if (it is LatteResult.Error) ToastUtils.showShort(R.string.control_failed)
                }
            }
        }
        vm.observeViewEvents {
            if (it is DeviceRotateEvents.ToastMessage) {
                ToastUtils.showShort(it.message)
            }
        }
        vm.deviceFacadeDelegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper).apply {
            // Only a SUCCESS status triggers a query, and the handler always returns true.
            observeConnectStatus = { connectStatus ->
                if (connectStatus.status == Status.SUCCESS) {
                    vm.handle(DeviceRotateActions.QueryAction())
                }
                true
            }
        }
        // Only Success results whose attribute data is non-null reach updateRotate.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                it.data.attrValue?.data?.let(::updateRotate)
            }
        }
    }

    private fun updateRotate(data: Map<String, Any?>) {
        // If the key is missing or its value is not a String, the icon and the selection stay
        // unchanged.
        val orientationMode = data["picture_rotate_mode"] as? String ?: return
        // Every mode other than NORMAL, including unknown strings, turns the icon to 180°.
        binding.icon.rotation =  if (orientationMode == PictureInstruction.PictureMode.NORMAL.name) 0f else 180f
        // FLIP and FLIP_MIRROR both select the 180° item
        itemAdapter.setSelectedOfFirst {
            if (orientationMode in arrayOf(PictureInstruction.PictureMode.FLIP.name, PictureInstruction.PictureMode.FLIP_MIRROR.name)) {
                it == PictureInstruction.PictureMode.FLIP_MIRROR
            } else {
                // For example, "NORMAL" selects the NORMAL row, while an unrecognised string
                // matches no row.
                orientationMode == it.name
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen reconnects and, on success,
        // queries again.
        vm.deviceFacadeDelegate?.connect()
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }
}
