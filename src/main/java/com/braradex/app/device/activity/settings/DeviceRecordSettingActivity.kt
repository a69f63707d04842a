/*
 * Runs a device's recording settings screen, with three single-choice lists: awake time, recording
 * quality and recording mode. initView builds a connection delegate for the device, gives it to
 * the view model, fills the adapters with fixed options and then starts stateObserver. A tap on
 * quality or mode sends both values to the device through updateRecordingConfig, while an
 * awake-time tap goes through the view model. The highlighted rows follow view-model state and the
 * stored device attributes. Connecting an online device leads, on a successful connection, to the
 * settings query.
 */
package com.braradex.app.device.activity.settings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.activity.settings.adapter.BaseSettingItemAdapter
import com.braradex.app.device.databinding.ActivityRecordSettingBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.vm.DeviceRecordActions
import com.braradex.app.device.vm.DeviceRecordViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.RecordingInstruction.Mode
import com.brirolin.core.universal.instructions.RecordingInstruction.Quality as QualityEnum
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onStart

@AndroidEntryPoint
class DeviceRecordSettingActivity :
    Hilt_DeviceRecordSettingActivity<ActivityRecordSettingBinding>() {

    /**
     * Each item pairs the value sent as the awake time with the text placed into text_times.
     */
    class RecordTimeAdapter :
        BaseSettingItemAdapter<Pair<Int, String>>() {

        override fun onBindViewHolder(holder: VM, position: Int, item: Pair<Int, String>?) {
            if (item == null) return
            val binding = holder.binding
            binding.text1.text = context.getString(R.string.text_times, item.second)
            binding.text1.typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
            // The row is highlighted through isSelected when its position matches the adapter's
            // selectedPosition.
            binding.root.isSelected = position == selectedPosition

        }

        /**
         * Returns -1 when no item has that value; for example, 30 checked against 20, 40 and 60
         * gives -1.
         */
        fun getPositionByValue(time: Int): Int =
            items.indexOfFirst { it.first == time }

    }

    /**
     * Each item pairs a string resource id for the label with the quality it stands for.
     */
    class DefinitionAdapter :
        BaseSettingItemAdapter<Pair<Int, QualityEnum>>() {

        override fun onBindViewHolder(holder: VM, position: Int, item: Pair<Int, QualityEnum>?) {
            if (item == null) return
            val binding = holder.binding
            binding.text1.setText(item.first)
            binding.root.isSelected = position == selectedPosition

        }

    }

    /**
     * The inner pair holds the resource ids of the title and the tip, and the outer second holds
     * the mode.
     */
    class RecordModeAdapter : BaseSettingItemAdapter<Pair<Pair<Int, Int>, Mode>>() {

        override fun onBindViewHolder(holder: VM, position: Int, item: Pair<Pair<Int, Int>, Mode>?) {
            if (item == null) return
            val binding = holder.binding
            binding.text1.setText(item.first.first)
            binding.text2.setText(item.first.second)
            // text2 is made visible here; the other two adapters in this file never set it.
            binding.text2.visibility = View.VISIBLE
            binding.root.isSelected = position == selectedPosition

        }

    }

    private val vm: DeviceRecordViewModel by viewModel()

    private val recordTimeAdapter = RecordTimeAdapter()
    private val definitionAdapter = DefinitionAdapter()
    private val recordModeAdapter = RecordModeAdapter()

    /**
     * Starts empty and is filled from the "deviceId" intent extra by the injector class below;
     * initView closes the screen if it is still blank.
     */
    @Autowired
    @JvmField
    var deviceId: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityRecordSettingBinding {
        return ActivityRecordSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // A blank or whitespace-only id closes the screen before any delegate or listener is set
        // up.
        if (deviceId.trim().isEmpty()) {
            finish()
            return
        }
        val delegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper)
        // Query the recording settings once the device connection succeeds
        delegate.observeConnectStatus = { connectStatus ->
            if (connectStatus.status == Status.SUCCESS) {
                // The query is sent on every SUCCESS status, so each reconnect asks for the
                // settings again.
                vm.handle(DeviceRecordActions.QueryAction)
            }
            true
        }
        // This must be set before any click or stateObserver runs, because those paths reach the
        // delegate through safe calls and do nothing while it is null.
        vm.deviceFacadeDelegate = delegate
        // The awake-time use cases go over the delegate's connection.
        vm.initialDeviceFacadeProxy(DeviceFacadeProxy(deviceId, delegate.deviceFacade))
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.group0.tips.setText(R.string.save_record_tips)
        binding.group0.tips.isVisible = false
        binding.groupRecord.groupTitle.setText(R.string.item_locale_record_model)
        binding.group0.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.group0.list.adapter = recordTimeAdapter

        binding.list1.layoutManager = LinearLayoutManager(applicationContext)
        binding.list1.adapter = definitionAdapter

        binding.groupRecord.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.groupRecord.list.adapter = recordModeAdapter

        recordTimeAdapter.debouncedItemClicks {
            val item = recordTimeAdapter.getItem(it)
            // A missing item falls back to 20, the first option.
            vm.handle(DeviceRecordActions.UpdateAwakeTime(item?.first ?: 20))
        }

        // The device takes mode and quality together, so the other value comes from the mode
        // list's current selection. Tapping HD with no mode selected sends (FULL_TIME, HD).
        definitionAdapter.debouncedItemClicks {
            val item = definitionAdapter.getItem(it)
            if (item == null) return@debouncedItemClicks
            val quality = item.second ?: return@debouncedItemClicks
            val data = recordModeAdapter.selectedData?.second ?: Mode.FULL_TIME
            updateRecordingConfig(data, quality)
        }

        recordModeAdapter.debouncedItemClicks {
            val item = recordModeAdapter.getItem(it) ?: return@debouncedItemClicks
            val mode = item.second ?: return@debouncedItemClicks
            // With no quality selected, SD is sent alongside the tapped mode.
            val data = definitionAdapter.selectedData?.second ?: QualityEnum.SD
            updateRecordingConfig(mode, data)
        }

        recordTimeAdapter.addAll(
            mutableListOf(
                Pair(20, "20"),
                Pair(40, "40"),
                Pair(60, "60"),
            )
        )
        // The order matters: stateObserver and updateQuality map SD to index 0 and everything else
        // to index 1.
        definitionAdapter.addAll(mutableListOf(
            Pair(R.string.high_definition, QualityEnum.SD),
            Pair(R.string.full_high_definition, QualityEnum.HD),
        ))
        recordModeAdapter.addAll(mutableListOf(
            Pair(Pair(R.string.record_model_full_time, R.string.record_model_full_time_tip), Mode.FULL_TIME),
            Pair(Pair(R.string.record_model_alarm, R.string.record_model_alarm_tip), Mode.ALARM),
            Pair(Pair(R.string.record_model_off, R.string.record_model_off_tip), Mode.OFF),
        ))

        stateObserver()
    }

    /**
     * Does nothing when no delegate is set. The loading view is shown when collection starts and
     * hidden on each emission, with a toast only for an Error result.
     */
    private fun updateRecordingConfig(mode: Mode, quality: QualityEnum) {
        vm.deviceFacadeDelegate?.updateRecordingConfig(mode, quality)
            ?.onStart {
                showLoading()
            }?.observeOnEach {
                hideLoading()
                if (it !is LatteResult.Error) return@observeOnEach
                ToastUtils.showShort(R.string.control_failed)
            }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Keeps the list selections and the loading state in step with view-model state, then loads
     * the stored device data.
     */
    private fun stateObserver() {
        vm.onEach {
            val currentQuality = it.quality
            if (currentQuality != null) {
                LogUtils.e("current quality :: ${currentQuality}, ${currentQuality == QualityEnum.SD}")
                definitionAdapter.selectedPosition = if (currentQuality == QualityEnum.SD) 0 else 1
            }
            // An awake time outside the three options gives -1 here.
            recordTimeAdapter.selectedPosition = recordTimeAdapter.getPositionByValue(it.sleepAwakeTime)
            toggleLoading(it.inActionState)
        }

        // An online device is connected, and its successful connection then triggers the query in
        // initView. Stored attributes preselect quality and mode; values that are not strings are
        // ignored.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                if (it.data.device.online) {
                    vm.deviceFacadeDelegate?.connect()
                }
                it.data.attrValue?.let { attr ->
                    (attr.data["recording_quality"] as? String)?.let(::updateQuality)
                    (attr.data["recording_mode"] as? String)?.let(::updateMode)
                }
            }
        }
    }

    /**
     * Any name other than SD's selects index 1, so both "HD" and an unknown name select the second
     * row.
     */
    private fun updateQuality(queryName: String) {
        definitionAdapter.selectedPosition = if (queryName != QualityEnum.SD.name)
            1 else 0
    }

    /**
     * Compares the stored text with the enum constant's exact name.
     */
    private fun updateMode(modeName: String) {
        recordModeAdapter.setSelectedOfFirst { it.second.name == modeName }
    }

    override fun getStatusColor(): Int =
        android.R.color.white

}
