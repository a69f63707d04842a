/*
 * Shows a screen for choosing the PIR motion-detection sensitivity of one device. The device id
 * sets up the view model's device proxy before withDeviceFacade is used. The current level is
 * queried from the connection observer's connected callback. Tapping a row sends an update action
 * carrying that row's level. Each state emission from the view model toggles the loading indicator
 * and re-marks which row is selected.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.activity.settings.adapter.BaseSettingItemAdapter
import com.braradex.app.device.databinding.ActivityMotionDetectionSettingBinding
import com.braradex.app.device.vm.MotionDetectionActions
import com.braradex.app.device.vm.MotionDetectionViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.universal.instructions.PIRInstruction

class DeviceMotionDetectionSettingActivity :
    BaseBindingActivity<ActivityMotionDetectionSettingBinding>() {

    /**
     * Written by the ARouter injector class from the intent's "deviceId" extra; it keeps the empty
     * default when that extra is missing.
     */
    @JvmField
    @Autowired
    var deviceId: String = ""

    private val vm: MotionDetectionViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityMotionDetectionSettingBinding =
        ActivityMotionDetectionSettingBinding.inflate(inflater)

    override fun initView() {
        super.initView()

        vm.initialDeviceFacadeProxy(deviceId)

        // Query the current sensitivity once the device is connected
        vm.withDeviceFacade {
            // The observer is bound to this activity's lifecycle, and QueryAction is sent only
            // from the connected callback, so no query goes out before the device connects.
            it.observeConnectStatusOnLifeBuilder(this) {
                connected { vm.handle(MotionDetectionActions.QueryAction) }
            }.connect()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.group.apply {
            groupTitle.setText(R.string.detection_sensitivity)
            list.layoutManager = LinearLayoutManager(applicationContext)
            list.adapter = motionItemAdapter

            // Rows are added in the order high, middle, low, off; selection is tracked by
            // position, so a row's index follows this order.
            motionItemAdapter.addAll(
                mutableListOf(
                    MotionItem(R.string.motion_detection_high, PIRInstruction.Sensitive.HIGH),
                    MotionItem(R.string.motion_detection_middle, PIRInstruction.Sensitive.MIDDLE),
                    MotionItem(R.string.motion_detection_low, PIRInstruction.Sensitive.LOW),
                    MotionItem(R.string.settings_pir_sensitivity_off, PIRInstruction.Sensitive.OFF),
                )
            )

            motionItemAdapter.debouncedItemClicks {
                // The clicked index is looked up with getItem; a null result sends no update.
                motionItemAdapter.getItem(it)?.also { item ->
                    vm.handle(MotionDetectionActions.UpdateAction(item.level))
                }
            }

        }

        vm.onEach {
            toggleLoading(it.isLoading)
            // Selects the first row whose level equals the state's level, e.g. a state level of
            // LOW marks position 2.
            motionItemAdapter.setSelectedOfFirst { item ->
                item.level == it.level
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    private val motionItemAdapter = MotionItemAdapter()

    class MotionItemAdapter : BaseSettingItemAdapter<MotionItem>() {
        override fun onBindViewHolder(holder: VM, position: Int, item: MotionItem?) {
            // A null item leaves the holder unbound.
            if (item == null) return

            holder.binding.apply {
                text1.setText(item.titleRes)
                // Only the row at selectedPosition is drawn as selected; the rest are cleared on
                // rebind.
                root.isSelected = position == selectedPosition
            }
        }
    }

    /**
     * Pairs a label resource with the sensitivity level that the row sends and matches against.
     */
    data class MotionItem(
        @StringRes
        val titleRes: Int,
        val level: PIRInstruction.Sensitive
    )
}
