/*
 * Shows and edits the push-notification settings of one device. Each time the screen resumes, it
 * asks the view model to query the configuration for deviceId. Each state emission toggles the
 * loading indicator and, when a configure is present, redraws the switches, row visibility and
 * interval label through updateUi. Every user change (master switch, category switch or interval
 * pick) reads the latest state with awaitState, rebuilds a whole LocalPushConfigure with one field
 * changed, and sends an Update action. Enabled categories are sent as a list of category labels,
 * so a category is on only when its label is in that list.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityNotificationSettingsBinding
import com.braradex.app.device.popup.CustomCommonSelectListPopup
import com.braradex.app.device.vm.Interval
import com.braradex.app.device.vm.NotificationSettingAction
import com.braradex.app.device.vm.NotificationSettingViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.cloud.message.LocalPushConfigure
import com.brirolin.core.cloud.message.RemotePushConfigure
import kotlinx.coroutines.launch

class NotificationSettingsActivity : BaseBindingActivity<ActivityNotificationSettingsBinding>() {

    val vm: NotificationSettingViewModel by viewModel()

    @Autowired
    @JvmField
    var deviceId: String? = null

    override fun getStatusColor(): Int {
        return android.R.color.white
    }

    private val intervals: Array<String>
        get() = resources.getStringArray(R.array.notification_intervals)

    override fun getBinding(inflater: LayoutInflater): ActivityNotificationSettingsBinding {
        return ActivityNotificationSettingsBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // init list
        binding.apply {
            allNotifications.setLeftSystemFontFamily()
            lowBatteryReminder.setLeftSystemFontFamily()
            birdFound.setLeftSystemFontFamily()
            predatorDetected.setLeftSystemFontFamily()
            motionDetected.setLeftSystemFontFamily()
            notificationInterval.setLeftSystemFontFamily()
            notificationInterval.setRightSystemFontFamily()
        }

        // on click
        binding.notificationInterval.debouncedClicks {
            // The tag holds the index written by updateUi. It is absent before the first configure
            // arrives, and -1 when the interval is unknown; either way no row is marked selected.
            val index = it.tag as? Int
            showNotificationInterval(index ?: -1)
        }

        vm.onEach {
            val isLoading = it.isLoading
            toggleLoading(isLoading)
            val configure = it.configure
            configure?.let { config ->
                updateUi(config)
            }
        }

        onActionListener()
    }

    private fun onActionListener() {
        binding.switchAll.setOnCheckedChangeListener { buttonView, isChecked ->
            lifecycleScope.launch {
                // The state is read when the switch flips, not when the listener is set, so the
                // update carries the latest interval, undisturbed value and categories.
                val state = vm.awaitState()
                val configure = state.configure
                // Only the master flag is replaced by isChecked. The list of enabled categories is
                // resent as it stands.
                val switches = configure?.switcher?.filter {
                    it.enable == true
                }?.map {
                    it.categoryLabel ?: ""
                }
                vm.handle(
                    NotificationSettingAction.Update(
                        deviceId!!, LocalPushConfigure(
                            isChecked, configure?.interval,
                            configure?.undisturbed, switches
                        )
                    )
                )
            }
        }

        binding.switchLowBattery.setOnCheckedChangeListener { _, isChecked ->
            updateSwitcher("lowbattery", isChecked)
        }

        binding.switchBirdFound.setOnCheckedChangeListener { _, isChecked ->
            updateSwitcher("bird", isChecked)
        }

        binding.switchPredatorDetected.setOnCheckedChangeListener { _, isChecked ->
            updateSwitcher("predator", isChecked)
        }

        binding.switchMotionDetected.setOnCheckedChangeListener { _, isChecked ->
            updateSwitcher("pir", isChecked)
        }
    }

    private fun updateSwitcher(tag: String, isChecked: Boolean) {
        lifecycleScope.launch {
            val state = vm.awaitState()
            val configure = state.configure
            val switches = configure?.switcher?.filter {
                // The toggled label is kept only when isChecked is true; other labels keep their
                // current flag. For example, with lowbattery on and bird off, turning bird on
                // sends ["lowbattery","bird"], and turning lowbattery off sends []. If configure
                // or switcher is null, switches is null.
                if (tag == it.categoryLabel) {
                    isChecked
                } else {
                    it.enable == true
                }
            }?.map {
                it.categoryLabel ?: ""
            }
            vm.handle(
                NotificationSettingAction.Update(
                    deviceId!!, LocalPushConfigure(
                        configure?.enable, configure?.interval,
                        configure?.undisturbed, switches
                    )
                )
            )
        }
    }

    internal fun updateInterval(interval: Interval) {
        lifecycleScope.launch {
            val state = vm.awaitState()
            val configure = state.configure
            val switches = configure?.switcher?.filter {
                it.enable == true
            }?.map {
                it.categoryLabel ?: ""
            }
            vm.handle(
                NotificationSettingAction.Update(
                    deviceId!!, LocalPushConfigure(
                        configure?.enable, interval.data,
                        configure?.undisturbed, switches
                    )
                )
            )
        }
    }

    private fun updateUi(configure: RemotePushConfigure) {
        val isEnabled = configure.enable ?: false
        // The redraw sets the switches without firing their listeners, so it does not send another
        // Update.
        binding.switchAll.setCheckedNoEvent(isEnabled)
        // hide list items when disable switch all
        binding.notificationList.visibility = if (isEnabled && configure.switcher?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.llInterval.visibility = if (isEnabled) View.VISIBLE else View.GONE
        // init selected interval
        val selected = Interval.values().firstOrNull { it.data == configure.interval }
        val index = selected?.index ?: -1
        binding.notificationInterval.setRightText(intervals.getOrNull(index))
        binding.notificationInterval.tag = index

        // All category rows are hidden first, so only labels present in switcher reappear. Labels
        // other than these four are ignored.
        binding.lowBatteryReminder.visibility = View.GONE
        binding.birdFound.visibility = View.GONE
        binding.predatorDetected.visibility = View.GONE
        binding.motionDetected.visibility = View.GONE

        configure.switcher?.forEach {
            when (it.categoryLabel) {
                "lowbattery" -> {
                    binding.lowBatteryReminder.visibility = View.VISIBLE
                    binding.switchLowBattery.setCheckedNoEvent(it.enable ?: false)
                }
                "bird" -> {
                    binding.birdFound.visibility = View.VISIBLE
                    binding.switchBirdFound.setCheckedNoEvent(it.enable ?: false)
                }
                "predator" -> {
                    binding.predatorDetected.visibility = View.VISIBLE
                    binding.switchPredatorDetected.setCheckedNoEvent(it.enable ?: false)
                }
                "pir" -> {
                    binding.motionDetected.visibility = View.VISIBLE
                    binding.switchMotionDetected.setCheckedNoEvent(it.enable ?: false)
                }
            }
        }
    }

    private fun showNotificationInterval(index: Int) {
        xPopup.asCustom(
            CustomCommonSelectListPopup(this).bindView(intervals.toMutableList()) {
                bindView { holder, _, data ->
                    holder.binding.text1.text = data
                }
                click { position, _ ->
                    val selected = Interval.values().firstOrNull { it.index == position }
                    selected?.let { updateInterval(it) }
                }
                // The index passed in from the row's tag marks the current interval in the popup.
                // With -1, no row is marked.
                isSelected { position, _ ->
                    index == position
                }
            }
        ).show()
    }

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, so returning to the screen reloads the configuration.
        deviceId?.let {
            vm.handle(NotificationSettingAction.Query(it))
        }
    }
}
