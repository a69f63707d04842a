/*
 * Screen for choosing a device's night-vision mode and, where the device supports it, its light
 * mode. initView closes the screen at once when no device id was given. Otherwise it builds a
 * connection delegate, hands it to the view model, and sends a query once the connection reports
 * success. Device attributes and attribute values from getDeviceAndAttr show or hide sections and
 * mark the selected rows, while row clicks send updates through the view model. View-model events
 * become short toasts, and its loading flag drives the loading indicator.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityNightVisionBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.NightVisionActions
import com.braradex.app.device.vm.NightVisionEvents
import com.braradex.app.device.vm.NightVisionViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction

/**
 * 夜视设置
 */
class DeviceNightVisionActivity : BaseBindingActivity<ActivityNightVisionBinding>() {

    /**
     * Filled from the launching intent's "deviceId" extra; left empty when no id is passed, which
     * makes initView finish the screen.
     */
    @Autowired(name = "deviceId")
    @JvmField
    var deviceId: String = ""

    /**
     * The night-vision mode rows and the light mode rows; each row's mode enum name is compared
     * with the string values the device reports.
     */
    private val itemAdapter = NightVisionItemAdapter<NightVisionInstruction.NightVisionMode>()
    private val lampAdapter = NightVisionItemAdapter<LightsInstruction.LightMode>()
    private val vm: NightVisionViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater) = ActivityNightVisionBinding.inflate(inflater)

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        // Without an id there is nothing to connect to, so the screen closes before any delegate,
        // list or observer is set up.
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        val deviceFacadeDelegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper).apply {
            // Only a SUCCESS status triggers a query; every other status leaves the screen as it
            // is.
            observeConnectStatus = { result ->
                if (result.status == Status.SUCCESS) {
                    vm.handle(NightVisionActions.QueryAction)
                }
                true
            }
        }
        deviceFacadeDelegate.connect()
        vm.deviceFacadeDelegate = deviceFacadeDelegate
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.list.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = itemAdapter
        }
        // Rows are added in the order AUTO, ON, OFF, and selectedPosition indexes into this order,
        // so reordering changes which position each mode maps to.
        itemAdapter.addAll(
            mutableListOf(
                NightVisionItem(
                    R.string.settings_auto_switch_night_mode,
                    R.string.txt_night_mode_auto_open,
                    NightVisionInstruction.NightVisionMode.AUTO,
                ),
                NightVisionItem(
                    R.string.settings_always_night_mode,
                    R.string.txt_night_mode_dark,
                    NightVisionInstruction.NightVisionMode.ON,
                ),
                NightVisionItem(
                    R.string.settings_close_night_mode,
                    R.string.txt_night_mode_light,
                    NightVisionInstruction.NightVisionMode.OFF,
                ),
            )
        )

        // 初始化双灯模式
        lampAdapter.addAll(
            mutableListOf(
                NightVisionItem(
                    R.string.settings_auto_switch_night_mode,
                    R.string.txt_light_auto_tip,
                    LightsInstruction.LightMode.AUTO,
                ),
                NightVisionItem(
                    R.string.txt_light_on,
                    mode = LightsInstruction.LightMode.ON,
                ),
                NightVisionItem(
                    R.string.txt_light_close,
                    mode = LightsInstruction.LightMode.CLOSE,
                ),
            )
        )
        // The light list order is AUTO, ON, CLOSE; the ON and CLOSE rows pass no tip text.
        binding.lampModeList.layoutManager = LinearLayoutManager(applicationContext)
        binding.lampModeList.adapter = lampAdapter

        // Each Success emission re-applies section visibility and row selection, and any other
        // result changes nothing. Attribute values arrive as a map keyed "night_vision_mode" and
        // "lights_mode"; a missing or non-string value is skipped.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            when(it) {
                is LatteResult.Success -> {
                    it.data.attr?.let { attr ->
                        updateUI(attr)
                    }
                    it.data.attrValue?.data?.let { data ->
                        (data["night_vision_mode"] as? String)?.let {
                            updateNightUI(it)
                        }
                        (data["lights_mode"] as? String)?.let {
                            updateLightUI(it)
                        }
                    }
                }
                else -> {}
            }
        }

        // Clicks are debounced, and a position with no item is ignored; night-vision choices go
        // through handle(UpdateAction), while light choices call updateLightMode directly.
        itemAdapter.debouncedItemClicks { position ->
            itemAdapter.getItem(position)?.let {
                vm.handle(NightVisionActions.UpdateAction(it.mode))
            }
        }

        lampAdapter.debouncedItemClicks { position ->
            lampAdapter.getItem(position)?.let {
                vm.updateLightMode(it.mode)
            }
        }

        vm.viewEvents.stream().observeOnEach {
            when (it) {
                is NightVisionEvents.ToastMessage -> {
                    ToastUtils.showShort(it.message)
                }
            }
        }

        vm.onEach { state ->
            toggleLoading(state.isLoading)
        }
    }

    private fun updateUI(attr: DeviceAttributeEntity) {
        // The light section and its title show only with double-light support, and the
        // night-vision box hides when day/night switching is unsupported.
        binding.lampModeBox.isVisible = attr.isSupportDoubleLight
        binding.lampModeTitle.isVisible = attr.isSupportDoubleLight
        binding.nightVisionBox.isGone = !attr.isSupportDayNight
    }

    private fun updateLightUI(modeName: String) {
        // indexOfFirst gives -1 when the reported name matches no row, and that -1 is assigned as
        // is.
        lampAdapter.selectedPosition = lampAdapter.items.indexOfFirst {
            modeName == it.mode.name
        }
    }


    private fun updateNightUI(modeName: String) {
        // ON selects both the day and night indicators and OFF selects neither; any other name,
        // including AUTO or an unknown string, selects only night.
        when (modeName) {
            NightVisionInstruction.NightVisionMode.ON.name -> {
                binding.day.isSelected = true
                binding.night.isSelected = true
            }

            NightVisionInstruction.NightVisionMode.OFF.name -> {
                binding.day.isSelected = false
                binding.night.isSelected = false
            }

            else -> {
                binding.day.isSelected = false
                binding.night.isSelected = true
            }
        }
        itemAdapter.selectedPosition = itemAdapter.items.indexOfFirst {
            modeName == it.mode.name
        }
    }

}
