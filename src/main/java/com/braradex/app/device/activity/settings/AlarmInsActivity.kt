/*
 * Screen for switching a device's alarm sound on or off. It needs a non-empty deviceId and
 * connects through DeviceFacadeDelegate, asking the view model to query once the connection
 * reports SUCCESS. The switch is seeded from the stored is_alarm_sound attribute, and user toggles
 * send UpdateAction. View-model loading state and toast events drive the UI.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityAlarmInsBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.AlarmInsActions
import com.braradex.app.device.vm.AlarmInsEvents
import com.braradex.app.device.vm.AlarmInsViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AlarmInsActivity: BaseBindingActivity<ActivityAlarmInsBinding>() {
    /**
     * Set by the Autowired injector from the intent extra; if it stays empty, initView finishes
     * the activity.
     */
    @JvmField
    @Autowired
    var deviceId: String = ""

    private val vm: AlarmInsViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater) =
            ActivityAlarmInsBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        val delegate = DeviceFacadeDelegate(deviceId, vm.daoWrapper)
        delegate.observeConnectStatus = {
            if (it.status == Status.SUCCESS) vm.handle(AlarmInsActions.QueryAction)
            true
        }
        delegate.connect()
        vm.deviceFacadeDelegate = delegate

        binding.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // Mirrors the state's loading flag into the loading indicator on each state emission.
        vm.onEach {
            toggleLoading(it.loading)
        }

        // Collected in lifecycleScope, so toast events stop being shown once the activity is
        // destroyed.
        vm.viewEvents.stream().onEach { events ->
            when (events) {
                is AlarmInsEvents.ToastMessage -> ToastUtils.showShort(events.message)
            }
        }.launchIn(lifecycleScope)

        binding.switchLight.setOnCheckedChangeListener { _, isChecked ->
            vm.handle(AlarmInsActions.UpdateAction(isChecked))
        }

        // setCheckedNoEvent keeps a stored value from sending UpdateAction again, and a missing or
        // non-Boolean attribute leaves the switch unchanged.
        vm.getDeviceAndAttr(deviceId).observeOnEach {
            if (it is LatteResult.Success) {
                val value = it.data.attrValue?.data?.get("is_alarm_sound") as? Boolean
                value ?.let {
                    binding.switchLight.setCheckedNoEvent(it)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

}
