/*
 * Lets the user pick one of three combined lighting and night-vision modes for one device, and
 * marks the mode that matches the device's reported attributes. initView closes the screen if
 * deviceId is empty. Otherwise it fills the adapter with a fixed item list, maps each successful
 * attribute result to a LightPlusMode selection, and turns debounced item clicks into UpdateAction
 * calls. initData builds a connection delegate whose success callback sends QueryAction, starts
 * the connection, and hands the delegate to the view model.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityNightVisionV2Binding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.LightPlusMode
import com.braradex.app.device.vm.NightVisionPlusActions
import com.braradex.app.device.vm.NightVisionPlusViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction

class DeviceNightVisionPlusActivity : BaseBindingActivity<ActivityNightVisionV2Binding>() {
    @Autowired
    @JvmField
    var deviceId: String = ""

    private val vm: NightVisionPlusViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityNightVisionV2Binding {
        return ActivityNightVisionV2Binding.inflate(inflater)
    }

    private val itemAdapter = NightVisionItemAdapter<LightPlusMode>()

    override fun initView() {
        super.initView()
        // deviceId defaults to an empty string and is only filled from the intent's "deviceId"
        // extra, so a launch without that extra ends here.
        if (deviceId.isEmpty()) {
            finish()
            return
        }

        binding.titleBar.onLeftClick()
            .observeOnEach {
                finish()
            }

        binding.list.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = itemAdapter
        }

        // List order sets the adapter positions (AUTO 0, ON 1, CLOSE 2); updateUI finds the
        // selected position by mode, not by a fixed index.
        itemAdapter.submitList(
            listOf(
                NightVisionItem(
                    titleRes = R.string.night_auto_title,
                    summaryRes = R.string.night_auto_summary,
                    mode = LightPlusMode.AUTO
                ),

                NightVisionItem(
                    titleRes = R.string.night_color_title,
                    summaryRes = R.string.night_color_summary,
                    mode = LightPlusMode.ON
                ),

                NightVisionItem(
                    titleRes = R.string.night_gray_title,
                    summaryRes = R.string.night_gray_summary,
                    mode = LightPlusMode.CLOSE
                )
            )
        )

        vm.getDeviceAndAttr(deviceId).observeOnEach { result ->
            if (result is LatteResult.Success) {
                // A success with no attribute data leaves the current selection as it is.
                val data = result.data.attrValue?.data ?: return@observeOnEach
                updateUI(data)
            }
        }

        itemAdapter.debouncedItemClicks {
            // A click whose position has no item is ignored.
            val item = itemAdapter.getItem(it) ?: return@debouncedItemClicks
            vm.handle(NightVisionPlusActions.UpdateAction(item.mode))
        }
    }

    /**
     * Maps two attributes to one mode: a missing night_vision_mode counts as OFF, and a missing
     * lights_mode returns at once. lights_mode AUTO with OFF gives ON (position 1), AUTO with AUTO
     * gives AUTO, and CLOSE with AUTO gives CLOSE; every other pair returns without touching the
     * view.
     */
    private fun updateUI(data: Map<String, Any>) {
        val mode = data["night_vision_mode"] as? String ?: NightVisionInstruction.NightVisionMode.OFF.name
        val lightMode = data["lights_mode"] as? String ?: return
        val isNightModel = lightMode == LightsInstruction.LightMode.AUTO.name
        val reverseLightMode = if (isNightModel) {
            if (mode == NightVisionInstruction.NightVisionMode.AUTO.name) {
                LightPlusMode.AUTO
            } else if (mode == NightVisionInstruction.NightVisionMode.OFF.name) {
                LightPlusMode.ON
            } else {
                null
            }
        } else if (lightMode == LightsInstruction.LightMode.CLOSE.name) {
            if (mode == NightVisionInstruction.NightVisionMode.AUTO.name) {
                LightPlusMode.CLOSE
            } else {
                null
            }
        } else {
            null
        } ?: return

        // The day and night markers only reflect AUTO and CLOSE, so with ON neither is selected.
        binding.day.isSelected = reverseLightMode == LightPlusMode.AUTO
        binding.night.isSelected = reverseLightMode == LightPlusMode.CLOSE

        binding.icDay.isSelected = reverseLightMode == LightPlusMode.AUTO
        binding.icNight.isSelected = reverseLightMode == LightPlusMode.CLOSE

        // indexOfFirst gives -1 when no item has the mode.
        itemAdapter.selectedPosition = itemAdapter.items
            .indexOfFirst { reverseLightMode == it.mode }
    }

    override fun initData() {
        super.initData()
        val delegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper)
        // The callback returns true for every status; only SUCCESS triggers a query.
        delegate.observeConnectStatus = {
            if (it.status == Status.SUCCESS) {
                vm.handle(NightVisionPlusActions.QueryAction)
            }
            true
        }
        delegate.connect()

        // The view model gets the delegate only after connect() has already been called on it.
        vm.deviceFacadeDelegate = delegate
    }
}
