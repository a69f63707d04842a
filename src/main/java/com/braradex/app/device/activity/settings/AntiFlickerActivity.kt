/*
 * Shows a two-row list of power-line frequencies (50 Hz and 60 Hz) for one device and keeps the
 * highlighted row in step with the device view model. The activity binds the view model to the
 * passed device id and asks for the current frequency once a connection is reported and again on
 * each resume. Every state change re-marks the row whose Hz value matches the state. Tapping a row
 * sends an update action with that row's Hz value.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.activity.settings.adapter.BaseSettingItemAdapter
import com.braradex.app.device.databinding.ActivityAntiFlickerBinding
import com.braradex.app.device.databinding.LayoutCommonSelectItemBinding
import com.braradex.app.device.vm.DeviceInfoActions
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AntiFlickerActivity : Hilt_AntiFlickerActivity<ActivityAntiFlickerBinding>() {

    val vm: DeviceInfoViewModel by viewModel()

    @JvmField
    @Autowired
    var deviceId = ""

    override fun getBinding(inflater: LayoutInflater): ActivityAntiFlickerBinding {
        return ActivityAntiFlickerBinding.inflate(inflater)
    }

    private val itemAdapter = ItemAdapter()

    /**
     * Each item pairs a string resource id, shown as the label, with the Hz value it stands for.
     */
    class ItemAdapter : BaseSettingItemAdapter<Pair<Int, PowerFrequencyInstruction.Hz>>() {
        override fun onBindViewHolder(
            holder: BaseSettingItemAdapter.VM,
            position: Int,
            item: Pair<Int, PowerFrequencyInstruction.Hz>?
        ) {
            if (item == null) {
                return
            }
            val binding: LayoutCommonSelectItemBinding = holder.binding
            binding.text1.setText(item.first)
            // Highlighting is by index, so a row shows as selected only when its position equals
            // the adapter's selectedPosition.
            binding.root.isSelected = position == selectedPosition
        }
    }

    override fun initView() {
        super.initView()
        // With no device id there is no device to bind, so the screen closes before any view model
        // setup.
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        vm.initialDeviceFacadeProxy(deviceId)
        vm.withDeviceFacade {
            // Query the current frequency once the device is connected
            it.observeConnectStatusOnLifeBuilder(this) {
                connected {
                    vm.handle(DeviceInfoActions.QueryHzAction)
                }
            }
        }
        binding.list.adapter = itemAdapter
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        itemAdapter.addAll(
            mutableListOf(
                R.string.frequency_50 to PowerFrequencyInstruction.Hz._50,
                R.string.frequency_60 to PowerFrequencyInstruction.Hz._60,
            )
        )

        vm.onEach {
            // Example: if the state's hz is _60, the second pair matches and row 1 is highlighted.
            itemAdapter.setSelectedOfFirst(predicate = { i -> it.hz == i.second })
        }

        itemAdapter.debouncedItemClicks {
            val item = itemAdapter.getItem(it)
            // A null item is skipped, so no update action is sent for it.
            if (item != null) {
                vm.handle(DeviceInfoActions.UpdateHzAction(item.second))
            }
        }
    }

    override fun initClicks() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }

    override fun onResume() {
        super.onResume()
        vm.withDeviceFacade {
            // If the device is not connected, connect() is called and the connected callback set
            // in initView sends the query.
            if (it.isConnected()) {
                vm.handle(DeviceInfoActions.QueryHzAction)
            } else {
                it.connect()
            }
        }
    }
}
